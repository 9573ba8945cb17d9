package com.norronia.yueyue.electric.entity.event_bus.my_music;

/**
 * Failure of the my-music delete request; status is the request type the caller passed.
 */
public class EventDeleteMyMusicIOE {
    int status;
    String msg;

    public EventDeleteMyMusicIOE(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
