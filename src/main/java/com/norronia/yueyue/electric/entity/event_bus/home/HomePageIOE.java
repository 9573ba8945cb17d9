package com.norronia.yueyue.electric.entity.event_bus.home;

/**
 * Failure of the home page request; msg is the error text.
 */
public class HomePageIOE {
    String msg;

    public HomePageIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
