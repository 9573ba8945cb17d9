/*
 * Event pairing a message with a dance_type string.
 */
package com.norronia.yueyue.electric.entity.event_bus.singer;

public class EventUserDanceIOE {

    String dance_type;
    String msg;

    /**
     * The message comes first here, the reverse of the field order; both are String, so swapped
     * arguments compile unnoticed.
     */
    public EventUserDanceIOE(String msg, String dance_type) {
        this.msg = msg;
        this.dance_type = dance_type;
    }

    public String getDance_type() {
        return dance_type;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns this so it can be chained.
     */
    public EventUserDanceIOE setDance_type(String dance_type) {
        this.dance_type = dance_type;
        return this;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
