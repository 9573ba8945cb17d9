/*
 * Pairs a failure message with the String type of the request that failed; the constructor takes
 * type first and msg second, so swapped arguments still compile.
 */
package com.norronia.yueyue.electric.entity.event_bus.picture;

/**
 * Failure of the picture album request of the given type.
 */
public class EventPictureAlbumIOE {
    String type;
    String msg;

    public EventPictureAlbumIOE(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
