/*
 * Carries no data; only its type tells it apart from other objects.
 */
package com.norronia.yueyue.electric.entity.event_bus.login;

public class EventRegister {

    public EventRegister() {
    }
}
