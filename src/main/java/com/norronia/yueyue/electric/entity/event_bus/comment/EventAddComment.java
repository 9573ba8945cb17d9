/*
 * Plain event holder naming the object a comment was added to by two strings, type and type_id,
 * both stored as given and changeable through setters.
 */
package com.norronia.yueyue.electric.entity.event_bus.comment;

/**
 * A comment was added to the object type/type_id.
 */
public class EventAddComment {
    String type;
    String type_id;

    public EventAddComment(String type, String type_id) {
        this.type = type;
        this.type_id = type_id;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
