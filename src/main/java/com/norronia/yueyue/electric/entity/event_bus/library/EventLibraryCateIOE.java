/*
 * Holds a message string and a tagClass string, the same tag field that EventLibraryCate carries.
 * Both are stored as given and may be null.
 */
package com.norronia.yueyue.electric.entity.event_bus.library;

public class EventLibraryCateIOE {

    String msg;
    String tagClass;

    public EventLibraryCateIOE(String msg, String tagClass) {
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
