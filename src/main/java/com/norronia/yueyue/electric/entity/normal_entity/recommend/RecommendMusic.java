/*
 * Carries one recommended song. BaseMusic supplies the common music fields, and this subclass adds
 * category id, category name, coin and upload type as unconverted Strings. The accessors only read
 * or assign a field and never validate it, so any value that was never set reads back as null.
 */
package com.norronia.yueyue.electric.entity.normal_entity.recommend;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

/** 推荐歌 实体，继承自 音乐基本信息
 */

public class RecommendMusic extends BaseMusic{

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
