package com.norronia.yueyue.electric.entity.event_bus.picture;

/**
 * Failure of the picture category request; msg is the error text.
 */
public class EventPictureCateIOE {
    String msg;

    public EventPictureCateIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
