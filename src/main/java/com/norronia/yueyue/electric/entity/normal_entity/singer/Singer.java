/*
 * Mutable record of a singer's page data: twelve String fields for name, images, intro, follow
 * state and counts, plus two lists of SingerMusic and SingerAlbum records. It has no constructor
 * and no logic. Every field starts null and is read and written only through its accessor pair.
 */
package com.norronia.yueyue.electric.entity.normal_entity.singer;

import java.util.List;

/**
 * Singer page info (singer_info), with the first tracks and albums and the three list cover
 * images.
 */
public class Singer {
    String name;
    String path;
    String intro;
    String attent_status;
    /**
     * attent_num, fans_num, dance_num, hits and album_num are counts kept as text. Parse them
     * before arithmetic, since null or non-numeric text makes Integer.parseInt throw.
     */
    String attent_num;
    String fans_num;
    String dance_num;
    String hits;
    String album_num;
    String down_path;
    String like_path;
    String play_path;
    /**
     * Both lists stay null until their setters run, so check for null before iterating.
     */
    List<SingerMusic> dance_list;
    List<SingerAlbum> album_list;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getIntro() {
        return intro;
    }

    public String getAttent_status() {
        return attent_status;
    }

    public String getAttent_num() {
        return attent_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getDance_num() {
        return dance_num;
    }

    public String getHits() {
        return hits;
    }

    public String getAlbum_num() {
        return album_num;
    }

    public String getDown_path() {
        return down_path;
    }

    public String getLike_path() {
        return like_path;
    }

    public String getPlay_path() {
        return play_path;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds or removes items changes this
     * Singer's list too.
     */
    public List<SingerMusic> getDance_list() {
        return dance_list;
    }

    public List<SingerAlbum> getAlbum_list() {
        return album_list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setAttent_status(String attent_status) {
        this.attent_status = attent_status;
    }

    public void setAttent_num(String attent_num) {
        this.attent_num = attent_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public void setDance_num(String dance_num) {
        this.dance_num = dance_num;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setAlbum_num(String album_num) {
        this.album_num = album_num;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setLike_path(String like_path) {
        this.like_path = like_path;
    }

    public void setPlay_path(String play_path) {
        this.play_path = play_path;
    }

    /**
     * Stores the passed list by reference, so later changes the caller makes to it show up here.
     */
    public void setDance_list(List<SingerMusic> dance_list) {
        this.dance_list = dance_list;
    }

    public void setAlbum_list(List<SingerAlbum> album_list) {
        this.album_list = album_list;
    }
}
