/*
 * An event with no fields, so receivers can act only on its type.
 */
package com.norronia.yueyue.electric.entity.event_bus.search;

public class EventSearchOk {
    public EventSearchOk() {
    }
}
