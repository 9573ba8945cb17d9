/*
 * Carries no data; only its type tells it apart from other objects.
 */
package com.norronia.yueyue.electric.entity.event_bus.login;

public class EventBindInviteCode {

    /**
     *     通知 绑定填写邀请码
     */
    public EventBindInviteCode() {
    }
}
