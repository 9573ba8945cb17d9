/*
 * Holds one name string; with no constructor it stays null until setName is called.
 */
package com.norronia.yueyue.electric.entity.normal_entity.home;

/**
 * Home page label.
 */
public class Label {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
