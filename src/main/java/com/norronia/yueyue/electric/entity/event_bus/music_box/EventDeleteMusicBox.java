package com.norronia.yueyue.electric.entity.event_bus.music_box;

/**
 * The box at position was deleted; type is the request type the caller passed.
 */
public class EventDeleteMusicBox {
    int position;
    int type;

    public EventDeleteMusicBox(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }
}
