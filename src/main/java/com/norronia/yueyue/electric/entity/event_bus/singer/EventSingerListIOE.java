package com.norronia.yueyue.electric.entity.event_bus.singer;

/**
 * Failure of the singer list request; msg is the error text.
 */
public class EventSingerListIOE {
    String msg;

    public EventSingerListIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
