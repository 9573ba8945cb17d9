/*
 * Holds one track's text attributes (URLs, singer data, id, name, file path, url, download and
 * play types, hit counts) along with play and selected flags, and implements Serializable so
 * instances can be written out and read back by Java serialization. Every attribute is a String,
 * hit counts included. clone makes a copy by passing every field to the full constructor, and
 * toString prints every field. An instance from the no-argument constructor starts with hits as
 * "0", every other String null and both flags false.
 */
package com.norronia.yueyue.electric.entity.base_music;

import java.io.Serializable;

public class BaseMusic implements Serializable{

    /**
     * Fixed serialVersionUID: previously serialized instances deserialize only while this value
     * and a compatible set of fields stay the same, so changing it makes older serialized data
     * unreadable.
     */
    private static final long serialVersionUID = 89815602508040L;
    private String down_url;

    public BaseMusic() {
    }

    /**
     * Assigns each argument to its field without checks, so passing null for hits replaces the "0"
     * default with null. Many adjacent String parameters mean swapped arguments still compile, so
     * keep this order in step with the call in clone.
     */
    public BaseMusic(String down_url, String url, String singer_name, String singer_id, String id, String name, String path, String url_type, String down_type, String play_type, String singer_hits, String hits, boolean isPlay, boolean isSelected) {
        this.down_url = down_url;
        this.url = url;
        this.singer_name = singer_name;
        this.singer_id = singer_id;
        this.id = id;
        this.name = name;
        this.path = path;
        this.url_type = url_type;
        this.down_type = down_type;
        this.play_type = play_type;
        this.singer_hits = singer_hits;
        this.hits = hits;
        this.isPlay = isPlay;
        this.isSelected = isSelected;
    }

    @Override
    protected Object clone() {
        return new BaseMusic(down_url,url,singer_name,singer_id,id,name,path,url_type,down_type,play_type,singer_hits,hits,isPlay,isSelected);
    }

    public String getDown_type() {
        return down_type;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getHits() {
        return hits;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPlay_type() {
        return play_type;
    }

    public String getSinger_hits() {
        return singer_hits;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDown_type(String down_type) {
        this.down_type = down_type;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public void setHits(String hits) {
        this.hits = hits;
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

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSinger_hits(String singer_hits) {
        this.singer_hits = singer_hits;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    @Override
    public String toString() {
        return "BaseMusic{" +
                "down_url='" + down_url + '\'' +
                ", url='" + url + '\'' +
                ", singer_name='" + singer_name + '\'' +
                ", singer_id='" + singer_id + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", url_type='" + url_type + '\'' +
                ", down_type='" + down_type + '\'' +
                ", play_type='" + play_type + '\'' +
                ", singer_hits='" + singer_hits + '\'' +
                ", hits='" + hits + '\'' +
                ", isPlay=" + isPlay +
                ", isSelected=" + isSelected +
                '}';
    }

    private String url;
    private String singer_name;
    private String singer_id;

    private String id;
    private String name;
    private String path;/** 文件路径 */

    private String url_type;

    private String down_type;// 下载方式
    private String play_type;// 播放方式
    private String singer_hits;
    /**
     * Field initializers run before the constructor body, so the full constructor overwrites this
     * default with its own argument.
     */
    private String hits = "0";

    private boolean isPlay;/** 是否播放 */
    private boolean isSelected;/** 是否选中 */

}
