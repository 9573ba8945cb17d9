package com.norronia.yueyue.electric.entity.event_bus.notice_message;

/**
 * Failure of the notice list request; msg is the error text.
 */
public class EventNoticeListIOE {
    String msg;

    public EventNoticeListIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
