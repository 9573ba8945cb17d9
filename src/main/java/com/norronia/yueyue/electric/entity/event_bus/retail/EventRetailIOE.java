package com.norronia.yueyue.electric.entity.event_bus.retail;

/**
 * Failure of the retail list request; status is the request type the caller passed.
 */
public class EventRetailIOE {
    String msg;
    int status;

    public EventRetailIOE(String msg, int status) {
        this.msg = msg;
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
