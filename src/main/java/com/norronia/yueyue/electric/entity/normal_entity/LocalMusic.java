/*
 * Mutable record of one on-device track: eight fields read and written only through plain getters
 * and setters, with no constructor beyond the default and no checks.
 */
package com.norronia.yueyue.electric.entity.normal_entity;

/**
 * Track found in the device media store.
 */
public class LocalMusic {
    /**
     * No constructor sets anything, so the long fields start at 0 and the String fields at null
     * until a setter runs. This means a 0 id or album_id cannot be told apart from an unset one.
     */
    long id;
    String title;
    String artist;
    long duration;
    long size;
    String url;
    String album;
    long album_id;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getAlbum() {
        return album;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }
}
