/*
 * Event object carrying one string, the picked search text. It is set in the constructor and can
 * be replaced through the setter, with no checks for null or empty text.
 */
package com.norronia.yueyue.electric.entity.event_bus.search;

/**
 * A search history or hot entry was picked.
 */
public class EventSearchHistoryClick {
    String searchContent;

    public EventSearchHistoryClick(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
