package com.norronia.yueyue.electric.entity.event_bus.my_music.music_album;

/**
 * Failure of the my music albums request; status is the request type the caller passed.
 */
public class EventMyMusicAlbumIOE {
    String msg;
    int status;

    public EventMyMusicAlbumIOE(String msg, int status) {
        this.msg = msg;
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
