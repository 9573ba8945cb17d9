package com.norronia.yueyue.electric.entity.event_bus.music_box;

/**
 * Failure of the box edit request; msg is the error text.
 */
public class EventEditMusicBoxIOE {
    String msg;

    public EventEditMusicBoxIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
