/*
 * Carries the new nickname in one String field, stored as given with no null or length check.
 */
package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * The nickname was changed.
 */
public class EventCorrectNickName {
    String name;

    public EventCorrectNickName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
