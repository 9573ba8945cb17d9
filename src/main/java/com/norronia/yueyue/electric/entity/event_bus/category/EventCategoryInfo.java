/*
 * Event carrying a list of SearchMusic results, a second list of LibraryCategoryAll entries, a
 * string p and a wait flag, all set in one constructor and changeable through void setters.
 */
package com.norronia.yueyue.electric.entity.event_bus.category;

import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.entity.normal_entity.search.SearchMusic;

import java.util.List;

public class EventCategoryInfo {
    String p;
    List<SearchMusic> list;/*存放搜索音乐列表*/

    List<LibraryCategoryAll> listCateTwo;

    boolean wait;/*是否正在等待*/


    /**
     * Both lists are stored by reference, so changes the sender makes after posting appear in this
     * event. Either list may be null, since nothing checks them.
     */
    public EventCategoryInfo(List<SearchMusic> list, List<LibraryCategoryAll> listCateTwo, String p, boolean wait) {
        this.list = list;
        this.listCateTwo =  listCateTwo;
        this.p = p;
        this.wait = wait;
    }

    public List<SearchMusic> getList() {
        return list;
    }

    public List<LibraryCategoryAll> getListCateTwo() {
        return listCateTwo;
    }

    public String getP() {
        return p;
    }

     public boolean isWait() {
        return wait;
    }

    public void setList(List<SearchMusic> list) {
        this.list = list;
    }

    public void setListCateTwo(List<LibraryCategoryAll> listCateTwo) {
        this.listCateTwo = listCateTwo;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
