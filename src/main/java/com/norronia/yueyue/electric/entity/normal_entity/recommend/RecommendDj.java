/*
 * Mutable record of a singer's id, name and image path, all Strings with plain accessors.
 */
package com.norronia.yueyue.electric.entity.normal_entity.recommend;

/**
 * Recommended DJ of the home page.
 */
public class RecommendDj {
    /**
     * The id is kept as text, so compare ids with equals rather than ==.
     */
    String singer_id;
    String singer_name;
    String singer_path;

    public String getSinger_id() {
        return singer_id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getSinger_path() {
        return singer_path;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setSinger_path(String singer_path) {
        this.singer_path = singer_path;
    }
}
