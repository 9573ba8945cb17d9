package com.norronia.yueyue.electric.entity.event_bus.retail;

/**
 * Carries no data; posting it is the whole message.
 */
public class EventRequestCash {
    public EventRequestCash(){
    }
}
