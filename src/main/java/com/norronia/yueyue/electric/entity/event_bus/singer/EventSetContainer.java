package com.norronia.yueyue.electric.entity.event_bus.singer;

import android.view.View;

/**
 * Hands view to the scrollable layout of the screen that status names.
 */
public class EventSetContainer {
    View view;
    int status;

    public EventSetContainer(View view, int status) {
        this.view = view;
        this.status = status;
    }

    public View getView() {
        return view;
    }

    public int getStatus() {
        return status;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
