/*
 * Holds one ranking-list entry. The shared music fields come from BaseMusic, and this class adds
 * only category id, category name, coin and upload type. All four are kept as raw Strings behind
 * plain getters and setters, with no checks or conversion, so a field that was never set reads
 * back as null.
 */
package com.norronia.yueyue.electric.entity.normal_entity.ranking;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

/** 排行榜里的排行
 */

public class Ranking extends BaseMusic{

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
