/*
 * Mutable record of an album's name, cover path and creation time, all Strings that start null.
 * createtime is stored as given, with no date parsing or format check.
 */
package com.norronia.yueyue.electric.entity.normal_entity.my_music.music_album;

/**
 * Album created by the user.
 */
public class MyReviewMusicAlbum {
    String name;
    String path;
    String createtime;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
