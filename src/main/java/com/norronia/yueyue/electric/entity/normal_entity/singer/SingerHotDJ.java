/*
 * Holds one hot DJ singer entry as five package-private Strings (id, singer_name, singer_path,
 * intro, attent_status) with plain accessors. It overrides toString to render all five as text.
 */
package com.norronia.yueyue.electric.entity.normal_entity.singer;

/** 热门DJ 歌手 实体
 */

public class SingerHotDJ {
    String attent_status;
    String id;
    String intro;
    String singer_name;
    String singer_path;

    public String getAttent_status() {
        return attent_status;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getSinger_path() {
        return singer_path;
    }

    public void setAttent_status(String attent_status) {
        this.attent_status = attent_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setSinger_path(String singer_path) {
        this.singer_path = singer_path;
    }

    /**
     * Builds a fixed-order text of id, singer_name, singer_path, intro and attent_status, each in
     * single quotes. With id set to "7" and the rest unset, it yields SingerHotDJ{id='7',
     * singer_name='null', singer_path='null', intro='null', attent_status='null'}.
     */
    @Override
    public String toString() {
        return "SingerHotDJ{" +
                "id='" + id + '\'' +
                ", singer_name='" + singer_name + '\'' +
                ", singer_path='" + singer_path + '\'' +
                ", intro='" + intro + '\'' +
                ", attent_status='" + attent_status + '\'' +
                '}';
    }
}
