/*
 * Error event pairing a message with the isrec string. The constructor takes msg first and isrec
 * second, and since both are Strings, a call with them swapped still compiles.
 */
package com.norronia.yueyue.electric.entity.event_bus.album;

public class EventDailyAlbumIOE {
    /*
    eventbus 推荐专辑的 IO exception 提醒
     */
    String isrec;
    String msg;

    public EventDailyAlbumIOE(String msg, String isrec) {
        this.msg = msg;
        this.isrec = isrec;
    }

    public String getIsrec() {
        return isrec;
    }

    public String getMsg() {
        return msg;
    }

    public void setIsrec(String isrec) {
        this.isrec = isrec;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
