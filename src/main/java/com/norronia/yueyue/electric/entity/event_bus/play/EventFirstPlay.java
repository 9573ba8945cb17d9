/*
 * Pairs a BaseMusic with an int position. The constructor fixes both, and plain setters can change
 * either one afterwards.
 */
package com.norronia.yueyue.electric.entity.event_bus.play;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

public class EventFirstPlay<T> {
    BaseMusic baseMusic;
    /**
     * No range check is made here, so any int, including a negative one, is stored as passed.
     */
    int position;
    public EventFirstPlay(BaseMusic baseMusic,int position){
        this.baseMusic = baseMusic;
        this.position=position;
    }

    public BaseMusic getBaseMusic() {
        return baseMusic;
    }

    public int getPosition() {
        return position;
    }

    public void setBaseMusic(BaseMusic baseMusic) {
        this.baseMusic = baseMusic;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
