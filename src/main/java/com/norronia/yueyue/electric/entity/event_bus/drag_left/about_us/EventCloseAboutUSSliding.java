/*
 * Marker class with no fields or logic; an instance carries meaning only through its type.
 */
package com.norronia.yueyue.electric.entity.event_bus.drag_left.about_us;

/**
 * 功能: 关闭抽屉中关于我们的左划界面
 */
public class EventCloseAboutUSSliding {
    public EventCloseAboutUSSliding() {
    }
}
