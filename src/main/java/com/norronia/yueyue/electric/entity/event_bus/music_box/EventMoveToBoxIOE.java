package com.norronia.yueyue.electric.entity.event_bus.music_box;

/**
 * Failure of the move-to-box request; msg is the error text.
 */
public class EventMoveToBoxIOE {
    String msg;

    public EventMoveToBoxIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
