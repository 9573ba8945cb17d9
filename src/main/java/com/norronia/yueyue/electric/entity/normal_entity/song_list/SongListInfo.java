/*
 * Mutable record of eight String fields for an album page head, covering the album, its singer and
 * the follow state. Each field is read and written only through its plain accessor pair.
 */
package com.norronia.yueyue.electric.entity.normal_entity.song_list;

/**
 * Head of an album (music box) page (box_info).
 */
public class SongListInfo {
    String id;
    String name;
    String path;
    String intro;
    /**
     * singer_id links the head to a singer by a text id. Nothing here checks that it is set, and
     * it stays null until setSinger_id runs.
     */
    String singer_id;
    String singer_name;
    String user_path;
    /**
     * Follow state kept as a String. Compare it with equals rather than ==, and treat null as
     * unset.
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

    public String getSinger_id() {
        return singer_id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getUser_path() {
        return user_path;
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

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setUser_path(String user_path) {
        this.user_path = user_path;
    }

    public void setAttent_status(String attent_status) {
        this.attent_status = attent_status;
    }
}
