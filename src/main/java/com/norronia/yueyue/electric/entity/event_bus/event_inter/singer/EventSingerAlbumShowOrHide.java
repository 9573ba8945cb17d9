/*
 * Event object carrying an album_id, an int status and an optional type string, all mutable
 * through setters.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.singer;

/**
 * 功能: 显示或隐藏歌手的专辑
 */
public class EventSingerAlbumShowOrHide {
    String album_id;
    /**
     * No range is checked, so any int is stored as given.
     */
    int status;
    // What was clicked: "Album" or "dance_list".
    String type;

    /**
     * This form leaves type null, so callers of getType must allow for null.
     */
    public EventSingerAlbumShowOrHide(String album_id, int status) {
        this.album_id = album_id;
        this.status = status;
    }

    /**
     * Runs the two-argument constructor first, then sets type. As a result, both constructors
     * assign album_id and status the same way.
     */
    public EventSingerAlbumShowOrHide(String album_id, String type, int status) {
        this(album_id, status);
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public int getStatus() {
        return status;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
