/*
 * Wraps one LocalMusic item. The reference passed in is kept and returned by getLocalMusic, and
 * setLocalMusic can swap it after construction.
 */
package com.norronia.yueyue.electric.entity.event_bus.local_music;

import com.norronia.yueyue.electric.entity.normal_entity.LocalMusic;

public class EventSelectedLocalMusic {

    LocalMusic localMusic;

    public EventSelectedLocalMusic(LocalMusic localMusic) {
        this.localMusic = localMusic;
    }

    public LocalMusic getLocalMusic() {
        return localMusic;
    }

    public void setLocalMusic(LocalMusic localMusic) {
        this.localMusic = localMusic;
    }
}
