/*
 * Holds the new sex value as a free String; nothing restricts it to a fixed set.
 */
package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * The sex was changed.
 */
public class EventCorrectSex {
    String sex;

    public EventCorrectSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
