package com.norronia.yueyue.electric.entity.event_bus.login;

/**
 * Login succeeded; status is the request type the caller passed.
 */
public class EventLogin {
    int status;

    public EventLogin(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
