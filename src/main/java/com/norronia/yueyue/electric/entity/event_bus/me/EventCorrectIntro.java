/*
 * Holds the new intro text as a String, stored as given, with no length or null check.
 */
package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * The intro was changed.
 */
public class EventCorrectIntro {
    String intro;

    public EventCorrectIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
