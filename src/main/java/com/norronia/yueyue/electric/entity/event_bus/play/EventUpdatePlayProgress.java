/*
 * Holds one progress sample as two independent ints; nothing checks that currentPosition lies
 * within 0..duration or that duration is nonzero, so a reader dividing one by the other must
 * handle 0.
 */
package com.norronia.yueyue.electric.entity.event_bus.play;

/**
 * Playback position and duration in milliseconds.
 */
public class EventUpdatePlayProgress {
    int currentPosition;
    int duration;

    public EventUpdatePlayProgress(int currentPosition, int duration) {
        this.currentPosition = currentPosition;
        this.duration = duration;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getDuration() {
        return duration;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
