package com.norronia.yueyue.electric.entity.event_bus.me;

import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;

/**
 * Carries no data. Only its type signals the event.
 */
public class EventUserInfo {
    // The producer posts the event empty; this stays null until one sets it.
    UserInfo userInfo;

    public EventUserInfo() {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
