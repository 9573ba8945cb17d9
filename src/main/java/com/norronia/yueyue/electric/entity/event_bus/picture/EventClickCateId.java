/*
 * Carries the picked category id as one String, stored as given with no null or empty check.
 */
package com.norronia.yueyue.electric.entity.event_bus.picture;

/**
 * A picture category was picked.
 */
public class EventClickCateId {
    String cate_id;

    public EventClickCateId(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }
}
