/*
 * Registers and unregisters subscribers on the default EventBus. Callers register from
 * constructors and onCreateView, so a second register or an unregister of a subscriber that is
 * not registered is skipped instead of throwing.
 */
package com.norronia.yueyue.electric.util.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
