/*
 * Marker class with no fields; an instance carries meaning only through its type.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter;

/**
 * 功能: 关闭二级Fragment
 */
public class EventInterFragmentHide {
    public EventInterFragmentHide() {
    }
}
