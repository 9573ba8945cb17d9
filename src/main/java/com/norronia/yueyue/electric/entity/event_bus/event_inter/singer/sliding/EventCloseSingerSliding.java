/*
 * Marker class with no fields; an instance carries meaning only through its type.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding;

/**
 * 功能: 关闭歌手左划界面
 */
public class EventCloseSingerSliding {
    public EventCloseSingerSliding() {
    }
}
