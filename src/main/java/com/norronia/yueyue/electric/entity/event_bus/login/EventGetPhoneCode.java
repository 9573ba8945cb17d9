package com.norronia.yueyue.electric.entity.event_bus.login;

/**
 * The phone code was sent; status is the request type the caller passed, code the reply code.
 */
public class EventGetPhoneCode {
    String msg;
    int status;
    String code;

    public EventGetPhoneCode(String msg, int status, String code) {
        this.msg = msg;
        this.status = status;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
