/*
 * Marker class with no fields; an instance carries meaning only through its type.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.ranking;

/**
 * 功能: 关闭排行榜左划界面
 */
public class EventCloseRankingListSliding {
    public EventCloseRankingListSliding() {
    }
}
