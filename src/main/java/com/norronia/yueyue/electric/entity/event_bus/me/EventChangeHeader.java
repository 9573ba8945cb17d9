package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * The avatar was changed to this path.
 */
public class EventChangeHeader {
    String path;

    public EventChangeHeader(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
