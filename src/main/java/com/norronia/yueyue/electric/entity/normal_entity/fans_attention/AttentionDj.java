/*
 * Mutable record of five String fields with plain accessors and no validation.
 */
package com.norronia.yueyue.electric.entity.normal_entity.fans_attention;

/**
 * A followed DJ; attent_status "1" = followed.
 */
public class AttentionDj {
    String id;
    String name;
    String path;
    String intro;
    /**
     * Kept as a String, so compare it with equals, not ==. Any value other than the documented
     * one, including null before the setter runs, has no meaning defined here.
     */
    String attent_status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getIntro() {
        return intro;
    }

    public String getAttent_status() {
        return attent_status;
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

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setAttent_status(String attent_status) {
        this.attent_status = attent_status;
    }
}
