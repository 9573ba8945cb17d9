/*
 * Extends BaseMusic with four text fields of its own: category id and name, coin, and upload type.
 * Everything else about the track comes from BaseMusic.
 */
package com.norronia.yueyue.electric.entity.normal_entity.album;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

public class AlbumMusic extends BaseMusic{

    /**
     * All four fields start as null and change only through their setters. None is checked or
     * converted to a number, and cate_id and cate_name are not kept consistent with each other.
     */
    private String cate_id;
    private String coin;
    private String cate_name;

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
