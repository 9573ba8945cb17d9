/*
 * Represents one song in a singer's song list. Common music data comes from BaseMusic, and this
 * subclass stores cate_id, cate_name, coin and upload_type as raw Strings. The accessors neither
 * validate nor convert, so unset values stay null.
 */
package com.norronia.yueyue.electric.entity.normal_entity.singer;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

/** 歌手歌曲 实体，继承自 音乐基本信息
 */

public class SingerMusic extends BaseMusic{

    private String cate_id;
    private String cate_name;
    private String coin;

    private String upload_type;

    public String getCate_id() {
        return cate_id;
    }
    public String getCate_name() {
        return cate_name;
    }
    public String getCoin() {
        return coin;
    }
    public String getUpload_type() {
        return upload_type;
    }
    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }
    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }
    public void setCoin(String coin) {
        this.coin = coin;
    }
    public void setUpload_type(String upload_type) {
        this.upload_type = upload_type;
    }
}
