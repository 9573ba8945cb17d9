/*
 * Adds no state to BaseEventAttention; only its type tells it apart from EventAttention.
 */
package com.norronia.yueyue.electric.entity.event_bus.fans_attention;

/**
 * 功能: 通知各个界面本人取消关注了对应的歌手
 */
public class EventAttentionCancel extends BaseEventAttention {
    public EventAttentionCancel(int position, String tagClass, String type, String singer_id) {
        super(position, tagClass, type, singer_id);
    }
}
