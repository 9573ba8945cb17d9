package com.norronia.yueyue.electric.entity.event_bus.song_list;

/**
 * Failure of the song-list tracks request; msg is the error text.
 */
public class EventSongListDanceIOE {
    String msg;

    public EventSongListDanceIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
