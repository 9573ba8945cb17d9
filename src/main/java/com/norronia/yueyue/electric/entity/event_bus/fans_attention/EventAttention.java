/*
 * Adds nothing to BaseEventAttention; only its distinct type separates a follow event from a
 * cancel.
 */
package com.norronia.yueyue.electric.entity.event_bus.fans_attention;

/**
 * 功能: 通知各个界面本人加关注了对应的歌手
 */
public class EventAttention extends BaseEventAttention {
    public EventAttention(int position, String tagClass, String type, String singer_id) {
        super(position, tagClass, type, singer_id);
    }
}
