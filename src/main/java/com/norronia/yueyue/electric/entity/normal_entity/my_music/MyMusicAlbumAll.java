/*
 * Holds one id and name pair for a form choice. Both start null and have plain accessors with no
 * checks.
 */
package com.norronia.yueyue.electric.entity.normal_entity.my_music;

/**
 * Album category of the new-album form.
 */
public class MyMusicAlbumAll {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
