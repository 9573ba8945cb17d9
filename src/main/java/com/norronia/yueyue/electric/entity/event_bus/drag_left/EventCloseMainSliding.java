/*
 * Declares no fields, so an instance signals only through its class.
 */
package com.norronia.yueyue.electric.entity.event_bus.drag_left;

public class EventCloseMainSliding {
}
