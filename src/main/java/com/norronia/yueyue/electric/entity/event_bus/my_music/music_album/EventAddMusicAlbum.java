/*
 * Carries a single tagClass string, set in the constructor and readable or replaceable through its
 * getter and setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.my_music.music_album;

/**
 * description 创建乐谱列表成功
 */
public class EventAddMusicAlbum {
    String tagClass ;

    public EventAddMusicAlbum(String tagClass) {
        this.tagClass = tagClass;
    }

    public String getTagClass() {
        return tagClass;
    }

    public void setTagClass(String tagClass) {
        this.tagClass = tagClass;
    }
}
