package com.norronia.yueyue.electric.entity.event_bus.singer;

/**
 * Failure of the singer-album request. tag and album_typep name the screen and album type it is
 * meant for; the producer leaves them null.
 */
public class EventSingerAlbumIOE {
    String msg;
    String tag;
    String album_typep;

    public EventSingerAlbumIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getTag() {
        return tag;
    }

    public String getAlbum_typep() {
        return album_typep;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAlbum_typep(String album_typep) {
        this.album_typep = album_typep;
    }
}
