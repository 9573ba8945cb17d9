/*
 * Holds only a track name and a singer name, both Strings that start null, with plain accessors
 * and no logic.
 */
package com.norronia.yueyue.electric.entity.normal_entity.ranking;

/**
 * Track of a ranking list.
 */
public class RankingList {
    String name;
    String singer_name;

    public String getName() {
        return name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }
}
