/*
 * Holds the bound phone number as a plain String, stored without any format or null check.
 */
package com.norronia.yueyue.electric.entity.event_bus.login;

/**
 * The phone was bound.
 */
public class EventBindPhone {
    String phone;

    public EventBindPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
