package com.norronia.yueyue.electric.entity.normal_entity.library;

/**
 * Category tab of the library lists, built from a LibraryCategoryAll; selected marks the open tab.
 */
public class Category {
    String id;
    String name;
    boolean selected;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
