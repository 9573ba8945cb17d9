/*
 * Shared state for the follow and unfollow events: a list position, a tagClass, a type and a
 * singer_id, all mutable. EventAttention and EventAttentionCancel extend it unchanged. A receiver
 * calls isMatching to check whether an event is addressed to it.
 */
package com.norronia.yueyue.electric.entity.event_bus.fans_attention;

import android.text.TextUtils;

/**
 * 功能: 关注相关事件的基类
 */
public class BaseEventAttention {
    int position;
    String tagClass;
    String type;
    String singer_id;

    public BaseEventAttention(int position, String tagClass, String type, String singer_id) {
        this.position = position;
        this.tagClass = tagClass;
        this.type = type;
        this.singer_id = singer_id;
    }

    public int getPosition() {
        return position;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public String getTagClass() {
        return tagClass;
    }

    public String getType() {
        return type;
    }

    /**
     * TextUtils.equals treats two nulls as equal. So an event whose tagClass and type are both
     * null matches isMatching(null, null). Otherwise both strings must match exactly, including
     * case.
     */
    public boolean isMatching(String tagClass, String type) {
        return TextUtils.equals(this.tagClass, tagClass) && TextUtils.equals(this.type, type);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public void setTagClass(String tagClass) {
        this.tagClass = tagClass;
    }

    public void setType(String type) {
        this.type = type;
    }
}
