package com.norronia.yueyue.electric.entity.event_bus.singer;

/**
 * Failure of the singer info request; msg is the error text and tag is the request tag that
 * loadSingerInfo was given.
 */
public class EventSingerIOE {
    String msg;
    String tag;

    public EventSingerIOE(String msg, String tag) {
        this.msg = msg;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
