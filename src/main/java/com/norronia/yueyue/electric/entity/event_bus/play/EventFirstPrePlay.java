/*
 * Holds a BaseMusic and an int position with the same shape and accessors as EventFirstPlay, so
 * only the type tells the two apart.
 */
package com.norronia.yueyue.electric.entity.event_bus.play;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

public class EventFirstPrePlay<T> {
    /**
     * Either field may be null or out of range, because the constructor stores its arguments
     * without validation.
     */
    BaseMusic baseMusic;
    int position;
    public EventFirstPrePlay(BaseMusic baseMusic, int position){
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
