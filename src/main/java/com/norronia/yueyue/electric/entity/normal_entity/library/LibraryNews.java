/*
 * Mutable record of four String fields with plain accessors and no logic.
 */
package com.norronia.yueyue.electric.entity.normal_entity.library;

/**
 * News row of the library list.
 */
public class LibraryNews {
    /**
     * hits is a count kept as text. It must be parsed before arithmetic, and null or non-numeric
     * text makes Integer.parseInt throw.
     */
    String hits;
    String name;
    String singer_name;
    String path;

    public String getHits() {
        return hits;
    }

    public String getName() {
        return name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getPath() {
        return path;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
