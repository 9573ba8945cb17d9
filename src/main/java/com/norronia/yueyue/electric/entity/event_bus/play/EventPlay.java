/*
 * Empty marker with no fields, so only its type carries meaning.
 */
package com.norronia.yueyue.electric.entity.event_bus.play;

public class EventPlay {
    public EventPlay(){
    }
}
