/*
 * Carries the new birthday as a String, unparsed, so its format is whatever the sender passed in.
 */
package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * The birthday was changed.
 */
public class EventCorrectBirthday {
    String birthday;

    public EventCorrectBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
