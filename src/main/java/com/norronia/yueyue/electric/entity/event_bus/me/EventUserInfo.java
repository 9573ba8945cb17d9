/*
 * Carries no data; only its type tells it apart from other objects.
 */
package com.norronia.yueyue.electric.entity.event_bus.me;

public class EventUserInfo {

    public EventUserInfo() {
    }
}
