/*
 * Carries two strings, id and cate_name, each with a getter and setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.picture;

public class EventPictureHotInterFragmentShow {
    String id ;
    String cate_name ;

    /**
     * cate_name comes first and id second, the reverse of field order; both are String, so a swap
     * compiles.
     */
    public EventPictureHotInterFragmentShow(String cate_name, String id) {
        this.cate_name = cate_name;
        this.id = id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getId() {
        return id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
