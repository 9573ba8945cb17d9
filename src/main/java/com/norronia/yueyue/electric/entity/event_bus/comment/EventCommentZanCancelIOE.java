/*
 * Holds type, type_id and comment_id like EventCommentZanCancel, plus a msg string, in one mutable
 * object. The constructor sets all four fields, and each has a plain getter and setter with no
 * validation, so a null or empty msg is stored as is.
 */
package com.norronia.yueyue.electric.entity.event_bus.comment;

public class EventCommentZanCancelIOE {
    String type;
    String type_id;
    String comment_id;
    String msg;

    public EventCommentZanCancelIOE(String type, String type_id, String comment_id, String msg) {
        this.type = type;
        this.type_id = type_id;
        this.comment_id = comment_id;
        this.msg = msg;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getMsg() {
        return msg;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
