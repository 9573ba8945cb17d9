package com.norronia.yueyue.electric.entity.event_bus.music_box;

/**
 * Failure of the add-to-box request; msg is the error text.
 */
public class EventAddMusicToBoxIOE {
    String msg;

    public EventAddMusicToBoxIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
