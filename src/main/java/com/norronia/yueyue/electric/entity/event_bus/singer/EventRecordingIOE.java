package com.norronia.yueyue.electric.entity.event_bus.singer;

/**
 * Failure of the recording-list request; tag names the screen it is meant for.
 */
public class EventRecordingIOE {
    String msg;
    String tag;

    public EventRecordingIOE(String msg, String tag) {
        this.msg = msg;
        this.tag = tag;
    }

    public String getMsg() {
        return msg;
    }

    public String getTag() {
        return tag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
