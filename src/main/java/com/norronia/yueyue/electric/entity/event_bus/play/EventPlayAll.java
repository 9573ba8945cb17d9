package com.norronia.yueyue.electric.entity.event_bus.play;

/**
 * Asks the list of the screen named by tag to play all its tracks.
 */
public class EventPlayAll {
    String tag;

    public EventPlayAll(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
