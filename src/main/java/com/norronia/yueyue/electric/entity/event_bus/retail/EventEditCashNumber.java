/*
 * Holds two strings, a tag class and an edit type, and its setters return this so that calls can
 * be chained.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

public class EventEditCashNumber {
    String editType;
    String tagClass;

    /**
     * The parameters come as tagClass then editType, the reverse of the field declarations, and
     * since both are Strings, swapping them still compiles.
     */
    public EventEditCashNumber(String tagClass,String editType){
        this.tagClass = tagClass;
        this.editType = editType;
    }

    public String getEditType() {
        return editType;
    }

    public String getTagClass() {
        return tagClass;
    }

    public EventEditCashNumber setEditType(String editType) {
        this.editType = editType;
        return this;
    }

    public EventEditCashNumber setTagClass(String tagClass) {
        this.tagClass = tagClass;
        return this;
    }
}
