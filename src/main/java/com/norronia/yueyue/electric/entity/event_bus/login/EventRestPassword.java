package com.norronia.yueyue.electric.entity.event_bus.login;

/**
 * The password of this phone was reset.
 */
public class EventRestPassword {
    String phone;

    public EventRestPassword(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
