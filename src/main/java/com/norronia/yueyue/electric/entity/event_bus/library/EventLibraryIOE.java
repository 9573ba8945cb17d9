package com.norronia.yueyue.electric.entity.event_bus.library;

/**
 * Failure of the library page request; msg is the error text.
 */
public class EventLibraryIOE {
    String msg;

    public EventLibraryIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
