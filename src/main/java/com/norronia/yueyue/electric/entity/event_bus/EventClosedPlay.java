/*
 * Carries no data; only its class distinguishes it from other events.
 */
package com.norronia.yueyue.electric.entity.event_bus;

public class EventClosedPlay {

    public EventClosedPlay() {
    }
}
