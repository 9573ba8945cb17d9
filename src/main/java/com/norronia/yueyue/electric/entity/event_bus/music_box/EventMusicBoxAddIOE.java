package com.norronia.yueyue.electric.entity.event_bus.music_box;

/**
 * Failure of the box creation request; msg is the error text.
 */
public class EventMusicBoxAddIOE {
    String msg;

    public EventMusicBoxAddIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
