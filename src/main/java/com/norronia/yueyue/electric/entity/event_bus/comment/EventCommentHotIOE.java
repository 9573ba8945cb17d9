/*
 * Plain event holder for a failed load of hot comments: type and type_id name the object whose
 * comments were asked for, and msg carries the error text. Every field is stored as given and can
 * be changed by its setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.comment;

/**
 * Failure of the hot-comments request for the object type/type_id.
 */
public class EventCommentHotIOE {
    String type;
    String type_id;
    String msg;

    public EventCommentHotIOE(String type, String type_id, String msg) {
        this.type = type;
        this.type_id = type_id;
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
