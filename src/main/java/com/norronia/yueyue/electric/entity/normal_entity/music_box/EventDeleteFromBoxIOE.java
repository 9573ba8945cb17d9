package com.norronia.yueyue.electric.entity.normal_entity.music_box;

/**
 * Failure of the delete-from-box request; msg is the error text.
 */
public class EventDeleteFromBoxIOE {
    String msg;

    public EventDeleteFromBoxIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
