/*
 * Event wrapping one AppVersion object by reference. The constructor and setter store whatever is
 * passed, null included, and the getter returns that same object.
 */
package com.norronia.yueyue.electric.entity.event_bus.version;

import com.norronia.yueyue.electric.entity.normal_entity.version.AppVersion;

/**
 * The latest app version from the server.
 */
public class EventAppVersion {
    AppVersion appVersion;

    public EventAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }
}
