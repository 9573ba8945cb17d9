package com.norronia.yueyue.electric.entity.event_bus.skin;

/**
 * Carries no data; the type alone tells subscribers to apply the current skin color.
 */
public class EventChangeSkinColor {
    public EventChangeSkinColor() {
    }
}
