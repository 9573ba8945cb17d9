/*
 * Holds one MusicBox reference, set in the constructor and replaceable through setMusicBox;
 * nothing is copied or checked for null.
 */
package com.norronia.yueyue.electric.entity.event_bus.music_box;

import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;

/**
 * description 设置编辑全局变量为 musicBox
 */
public class EventSetEditBox {
    MusicBox musicBox ;

    public EventSetEditBox(MusicBox musicBox) {
        this.musicBox = musicBox;
    }

    public MusicBox getMusicBox() {
        return musicBox;
    }

    public void setMusicBox(MusicBox musicBox) {
        this.musicBox = musicBox;
    }

}
