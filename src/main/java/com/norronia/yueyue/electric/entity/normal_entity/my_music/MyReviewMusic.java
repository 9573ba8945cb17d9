/*
 * Mutable record of five String fields, read and written through plain accessors with no logic.
 */
package com.norronia.yueyue.electric.entity.normal_entity.my_music;

/**
 * Track uploaded by the user, with the time it became recommended.
 */
public class MyReviewMusic {
    String id;
    String name;
    String singer_name;
    /**
     * hits is a count kept as text and best_createtime is a time kept as text. Callers must parse
     * them, and neither is checked here for format or null.
     */
    String hits;
    String best_createtime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getHits() {
        return hits;
    }

    public String getBest_createtime() {
        return best_createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setBest_createtime(String best_createtime) {
        this.best_createtime = best_createtime;
    }
}
