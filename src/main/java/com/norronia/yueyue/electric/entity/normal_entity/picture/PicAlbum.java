/*
 * Mutable record of six String fields, pairing an album's id, name, cover path and count with the
 * singer's name and image path, through plain accessors.
 */
package com.norronia.yueyue.electric.entity.normal_entity.picture;

/**
 * Picture album summary.
 */
public class PicAlbum {
    String id;
    String name;
    String path;
    /**
     * num is a count kept as text. Parse it before arithmetic, since a null or non-numeric value
     * makes Integer.parseInt throw.
     */
    String num;
    String singer_name;
    String singer_path;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getNum() {
        return num;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getSinger_path() {
        return singer_path;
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

    public void setNum(String num) {
        this.num = num;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setSinger_path(String singer_path) {
        this.singer_path = singer_path;
    }
}
