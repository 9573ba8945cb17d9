package com.norronia.yueyue.electric.entity.event_bus.login;

/**
 * The code check succeeded; status is the request type the caller passed.
 */
public class EventCheckCode {
    int status;

    public EventCheckCode(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
