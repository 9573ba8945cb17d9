package com.norronia.yueyue.electric.entity.event_bus.my_music.music_album;

/**
 * The album id at position was deleted; status is the request type the caller passed.
 */
public class EventDeleteMyMusicAlbum {
    int status;
    int position;
    String id;

    public EventDeleteMyMusicAlbum(int status, int position, String id) {
        this.status = status;
        this.position = position;
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setId(String id) {
        this.id = id;
    }
}
