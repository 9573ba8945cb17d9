/*
 * Failure event holding two strings, the track id and the error text. Both are set together in the
 * constructor, can be changed separately through the setters, and are not checked for null.
 */
package com.norronia.yueyue.electric.entity.event_bus.zan;

/**
 * Failure of the like-cancel request for the track id.
 */
public class EventZanCancelIOE {
    String id;
    String msg;

    public EventZanCancelIOE(String id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
