/*
 * Groups one titled category of RankingList entries with an int resId and an int status. The
 * fields are package-private with plain accessors, so list starts null and both ints start at 0
 * until set. setList keeps the given list reference as it is and does not copy it.
 */
package com.norronia.yueyue.electric.entity.normal_entity.ranking;

import java.util.List;

/** 排行榜分类
 */
public class RankingListCate {

    List<RankingList> list;
    int resId;
    int status;
    String title;

    public List<RankingList> getList() {
        return list;
    }

    public int getResId() {
        return resId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<RankingList> list) {
        this.list = list;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
