/*
 * A stateless event: it holds no data, and only its type tells receivers anything.
 */
package com.norronia.yueyue.electric.entity.event_bus.search;

public class EventUpdateSearchHistory {
    public EventUpdateSearchHistory() {
    }
}
