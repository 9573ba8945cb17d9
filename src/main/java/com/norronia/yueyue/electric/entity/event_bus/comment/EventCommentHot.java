/*
 * Bundles a list of Comment objects with type, type_id and a wait flag into one mutable object,
 * shaped like EventCommentAll but without the p field. The constructor sets every field, and each
 * field has a plain getter and setter with no validation.
 */
package com.norronia.yueyue.electric.entity.event_bus.comment;

import com.norronia.yueyue.electric.entity.normal_entity.comment.Comment;

import java.util.List;

public class EventCommentHot {

    String type;
    String type_id;
    List<Comment> list;
    boolean wait;

    public EventCommentHot(String type, String type_id, List<Comment> list, boolean wait) {
        this.type = type;
        this.type_id = type_id;
        this.list = list;
        this.wait = wait;
    }

    public List<Comment> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
