/*
 * Bundles a list of AttentionDj entries with a string p and a wait flag. All three are stored and
 * returned by reference as given, with no checks.
 */
package com.norronia.yueyue.electric.entity.event_bus.me.attention;

import com.norronia.yueyue.electric.entity.normal_entity.fans_attention.AttentionDj;

import java.util.List;

public class EventAttentionDj {

    List<AttentionDj> dj_list;
    boolean wait;
    String p;

    /**
     * The parameter order is list, p, wait, which differs from the field order, so callers must
     * pass the string before the boolean.
     */
    public EventAttentionDj(List<AttentionDj> dj_list, String p, boolean wait) {
        this.dj_list = dj_list;
        this.wait = wait;
        this.p = p;
    }

    public List<AttentionDj> getDj_list() {
        return dj_list;
    }

    public String getP() {
        return p;
    }

    public boolean isWait() {
        return wait;
    }

    public void setDj_list(List<AttentionDj> dj_list) {
        this.dj_list = dj_list;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
