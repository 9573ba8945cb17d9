/*
 * Bundles three strings, type, type_id and comment_id, into one mutable object. The constructor
 * fills all three, each getter returns the stored reference and each setter replaces it, so nulls
 * are kept exactly as given.
 */
package com.norronia.yueyue.electric.entity.event_bus.comment;

public class EventCommentZan {

    String type;
    String type_id;
    String comment_id;

    public EventCommentZan(String type, String type_id, String comment_id) {
        this.type = type;
        this.type_id = type_id;
        this.comment_id = comment_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
