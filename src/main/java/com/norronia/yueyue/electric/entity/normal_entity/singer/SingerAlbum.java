package com.norronia.yueyue.electric.entity.normal_entity.singer;

import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;

/**
 * Album of a singer: a DailyAlbum with its creation time and owner.
 */
public class SingerAlbum extends DailyAlbum {
    String createtime;
    String uid;

    public String getCreatetime() {
        return createtime;
    }

    public String getUid() {
        return uid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
