/*
 * Models one song in search results. It inherits the shared music fields from BaseMusic and adds
 * category id, category name, coin and upload type. Each is a String that is set and read through
 * plain accessors with no conversion, so an unset field reads as null.
 */
package com.norronia.yueyue.electric.entity.normal_entity.search;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

/** 搜索歌曲 实体，继承自 音乐基本信息
 */

public class SearchMusic extends BaseMusic{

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
