/*
 * Mutable record of six String fields for a found list: id, name, cover path, track count, singer
 * name and hits, with plain accessors.
 */
package com.norronia.yueyue.electric.entity.normal_entity.song_list;

/**
 * Song list found by a search.
 */
public class SearchSongList {
    String id;
    String name;
    String path;
    /**
     * dance_num and hits are counts kept as text. Callers must parse them, and null or non-numeric
     * text makes Integer.parseInt throw.
     */
    String dance_num;
    String singer_name;
    String hits;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDance_num() {
        return dance_num;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getHits() {
        return hits;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDance_num(String dance_num) {
        this.dance_num = dance_num;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }
}
