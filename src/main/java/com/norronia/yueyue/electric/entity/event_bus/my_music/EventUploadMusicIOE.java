package com.norronia.yueyue.electric.entity.event_bus.my_music;

/**
 * Failure of the music upload request; msg is the error text.
 */
public class EventUploadMusicIOE {
    String msg;

    public EventUploadMusicIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
