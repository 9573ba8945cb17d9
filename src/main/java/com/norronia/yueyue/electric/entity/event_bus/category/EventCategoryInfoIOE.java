package com.norronia.yueyue.electric.entity.event_bus.category;

/**
 * Failure of the category info request; msg is the error text.
 */
public class EventCategoryInfoIOE {
    String msg;

    public EventCategoryInfoIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
