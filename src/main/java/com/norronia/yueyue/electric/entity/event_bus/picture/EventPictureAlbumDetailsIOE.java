package com.norronia.yueyue.electric.entity.event_bus.picture;

/**
 * Failure of the picture album details request; msg is the error text.
 */
public class EventPictureAlbumDetailsIOE {
    String msg;

    public EventPictureAlbumDetailsIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
