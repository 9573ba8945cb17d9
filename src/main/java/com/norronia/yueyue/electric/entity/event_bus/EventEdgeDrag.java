/*
 * Bundles a drag status code, a left value and an Activity, all set by the constructor and
 * changeable through setters, with no checks on any value. The fields are package-private, so code
 * in the same package can also read them directly.
 */
package com.norronia.yueyue.electric.entity.event_bus;

import android.app.Activity;

public class EventEdgeDrag {

    int status;
    int left;

    public EventEdgeDrag(int status, int left, Activity activity) {
        this.status = status;
        this.left = left;
        this.activity = activity;
    }

    Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public int getLeft() {
        return left;
    }

    public int getStatus() {
        return status;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
