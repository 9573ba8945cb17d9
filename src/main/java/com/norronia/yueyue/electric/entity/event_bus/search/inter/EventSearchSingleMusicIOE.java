package com.norronia.yueyue.electric.entity.event_bus.search.inter;

/**
 * Failure of the song search request; msg is the error text.
 */
public class EventSearchSingleMusicIOE {
    String msg;

    public EventSearchSingleMusicIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
