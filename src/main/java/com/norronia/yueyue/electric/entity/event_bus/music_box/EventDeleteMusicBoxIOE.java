package com.norronia.yueyue.electric.entity.event_bus.music_box;

/**
 * Failure of the box delete request; type is the request type the caller passed.
 */
public class EventDeleteMusicBoxIOE {
    String msg;
    int type;

    public EventDeleteMusicBoxIOE(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }
}
