/*
 * Holds one song's detail data: BaseMusic's shared fields plus the Strings attent_status,
 * comment_num, dance_num, singer_path, upload_type, zan_num and zan_status. FileSetupUtil parses
 * it from the dance_info JSON object and copies its BaseMusic fields into a MusicDownload.
 */
package com.norronia.yueyue.electric.entity.normal_entity.singer;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

import java.io.Serializable;

/** 歌曲信息 实体，继承自 音乐基本信息
 */

public class MusicInfo extends BaseMusic implements Serializable{

    /**
     * Fields are package-private, and even the counts are Strings, so numeric use needs parsing.
     * No serialVersionUID is declared, so Java serialization computes one from the class shape,
     * and that value changes when fields are added or removed.
     */
    String attent_status;

    String comment_num;

    String dance_num;

    String singer_path;

    String upload_type;

    String zan_num;

    String zan_status;

    public String getAttent_status() {
        return attent_status;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getDance_num() {
        return dance_num;
    }

    public String getSinger_path() {
        return singer_path;
    }

    public String getUpload_type() {
        return upload_type;
    }

    public String getZan_num() {
        return zan_num;
    }

    public String getZan_status() {
        return zan_status;
    }

    public void setAttent_status(String attent_status) {
        this.attent_status = attent_status;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setDance_num(String dance_num) {
        this.dance_num = dance_num;
    }

    public void setSinger_path(String singer_path) {
        this.singer_path = singer_path;
    }

    public void setUpload_type(String upload_type) {
        this.upload_type = upload_type;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public void setZan_status(String zan_status) {
        this.zan_status = zan_status;
    }
}
