/*
 * Event holding one int app status, meant to be one of the two constants below; nothing checks the
 * value, and setStatus returns this for chaining.
 */
package com.norronia.yueyue.electric.entity.event_bus;

public class EventAppRunStatus {

    private int status;

    public EventAppRunStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public EventAppRunStatus setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * 从 app 中离开
     */
    public static final int STATUS_LEAVE_APP = 0x1;

    /**
     * 回到 app 中
     */
    public static final int STATUS_BACK_TO_APP = 0x2;

}
