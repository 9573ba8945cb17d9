/*
 * Holds a single int time, which stays zero until setTime is called because no constructor sets
 * it.
 */
package com.norronia.yueyue.electric.entity.event_bus.login;

public class EventBindPhoneCodeDelayUpdate {
    int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
