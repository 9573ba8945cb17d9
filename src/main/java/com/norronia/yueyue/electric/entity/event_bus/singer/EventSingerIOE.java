package com.norronia.yueyue.electric.entity.event_bus.singer;

/**
 * Failure of the singer info request; msg is the error text.
 */
public class EventSingerIOE {
    String msg;

    public EventSingerIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
