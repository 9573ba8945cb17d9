/*
 * Declares no constructor, so path stays null until setPath, which returns this, is called.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

public class EventSharePathList {
    String path;

    public String getPath() {
        return path;
    }

    public EventSharePathList setPath(String path) {
        this.path = path;
        return this;
    }
}
