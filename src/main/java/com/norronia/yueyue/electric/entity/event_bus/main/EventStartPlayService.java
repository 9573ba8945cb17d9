/*
 * Carries no data; only its type tells it apart from other objects.
 */
package com.norronia.yueyue.electric.entity.event_bus.main;

public class EventStartPlayService {

    public EventStartPlayService() {
    }
}
