/*
 * Mutable id and name pair with a boolean selected flag that starts false. Only setSelected
 * changes the flag, and nothing here keeps just one category selected.
 */
package com.norronia.yueyue.electric.entity.normal_entity.picture;

/**
 * Picture category; selected is client-only.
 */
public class PicCate {
    String id;
    String name;
    boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
