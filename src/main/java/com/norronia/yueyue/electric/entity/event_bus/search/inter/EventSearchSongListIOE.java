package com.norronia.yueyue.electric.entity.event_bus.search.inter;

/**
 * Failure of the song-list search request; msg is the error text.
 */
public class EventSearchSongListIOE {
    String msg;

    public EventSearchSongListIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
