/*
 * Carries no data; subscribers tell it apart by its class alone.
 */
package com.norronia.yueyue.electric.entity.event_bus;

public class EventOpenedPlay {

    public EventOpenedPlay() {
    }
}
