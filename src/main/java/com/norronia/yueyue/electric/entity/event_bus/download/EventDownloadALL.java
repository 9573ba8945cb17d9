package com.norronia.yueyue.electric.entity.event_bus.download;

/**
 * Asks the list of the screen named by tag to download all its tracks.
 */
public class EventDownloadALL {
    String tag;

    public EventDownloadALL(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
