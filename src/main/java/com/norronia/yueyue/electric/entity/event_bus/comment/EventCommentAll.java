/*
 * Bundles a list of Comment objects with the type, type_id, p and wait values into one mutable
 * object. The constructor sets all five fields together. Each getter returns the stored value and
 * each setter replaces it with no checks, so a null or empty list passes through unchanged.
 */
package com.norronia.yueyue.electric.entity.event_bus.comment;

import com.norronia.yueyue.electric.entity.normal_entity.comment.Comment;

import java.util.List;

public class EventCommentAll {

    String type;
    String type_id;
    List<Comment> list;
    String p;
    boolean wait;

    public EventCommentAll(String type, String type_id, List<Comment> list, String p, boolean wait) {
        this.type = type;
        this.type_id = type_id;
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // up here too.
        this.list = list;
        this.p = p;
        this.wait = wait;
    }

    public List<Comment> getList() {
        return list;
    }

    public String getP() {
        return p;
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

    public void setP(String p) {
        this.p = p;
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
