package com.norronia.yueyue.electric.entity.event_bus.recommend;

/**
 * Carries no data; posting it is the whole message.
 */
public class EventUpdateEdit {
    public EventUpdateEdit(){
    }
}
