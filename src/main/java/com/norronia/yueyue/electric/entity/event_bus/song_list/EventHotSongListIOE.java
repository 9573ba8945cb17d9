package com.norronia.yueyue.electric.entity.event_bus.song_list;

/**
 * Failure of the hot song list request; msg is the error text.
 */
public class EventHotSongListIOE {
    String msg;

    public EventHotSongListIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
