package com.norronia.yueyue.electric.entity.event_bus.bought;

/**
 * Failure of the download-list request. tag names the screen it is meant for; the producer leaves
 * it null.
 */
public class EventDownListIOE {
    String msg;
    String tag;

    public EventDownListIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getTag() {
        return tag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
