package com.norronia.yueyue.electric.entity.event_bus;

import android.view.View;

/**
 * Status 0 makes view the scrollable view of the play pane and locks it; 1 releases it.
 */
public class EventUpPaneEnableSliding {
    View view;
    int status;

    public EventUpPaneEnableSliding(View view, int status) {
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
