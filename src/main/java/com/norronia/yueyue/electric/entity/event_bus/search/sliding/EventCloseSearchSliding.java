/*
 * A data-free event whose type alone is the signal to receivers.
 */
package com.norronia.yueyue.electric.entity.event_bus.search.sliding;

public class EventCloseSearchSliding {
    public EventCloseSearchSliding() {
    }
}
