/*
 * Event object holding a message and a tagClass string. It does not extend BaseEventAttention, so
 * isMatching is unavailable here; a tag check must compare getTagClass directly.
 */
package com.norronia.yueyue.electric.entity.event_bus.fans_attention;

/**
 * 功能: 通知各个界面本人取消关注对应的歌手时发生错误了
 */
public class EventAttentionCancelIOE {
    String msg;
    String tagClass;

    public EventAttentionCancelIOE(String msg, String tagClass) {
        this.msg = msg;
        this.tagClass = tagClass;
    }

    public String getMsg() {
        return msg;
    }

    public String getTagClass() {
        return tagClass;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTagClass(String tagClass) {
        this.tagClass = tagClass;
    }
}
