package com.norronia.yueyue.electric.entity.event_bus.login;

/**
 * The feedback was sent; json is the raw reply.
 */
public class EventFeedback {
    String json;

    public EventFeedback(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
