/*
 * Holds the same three strings as EventCommentZan, namely type, type_id and comment_id, but as a
 * separate class. A receiver can therefore tell the two apart by Java type alone. Its fields,
 * constructor and accessors behave identically, with no checks.
 */
package com.norronia.yueyue.electric.entity.event_bus.comment;

public class EventCommentZanCancel {
    String type;
    String type_id;
    String comment_id;

    public EventCommentZanCancel(String type, String type_id, String comment_id) {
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
