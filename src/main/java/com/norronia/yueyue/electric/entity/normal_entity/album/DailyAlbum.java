/*
 * Mutable summary record of six String fields with plain accessors and no logic. SingerAlbum
 * extends it, so a change here also changes that subclass.
 */
package com.norronia.yueyue.electric.entity.normal_entity.album;

/**
 * Album (music box) summary as listed on the home, daily and song-list pages.
 */
public class DailyAlbum {
    String id;
    String name;
    String path;
    /**
     * hits and dance_num hold counts as text. A caller that needs a number must parse them, and
     * null or non-numeric text makes Integer.parseInt throw.
     */
    String hits;
    String singer_name;
    String dance_num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getHits() {
        return hits;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getDance_num() {
        return dance_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setDance_num(String dance_num) {
        this.dance_num = dance_num;
    }
}
