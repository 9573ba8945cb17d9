/*
 * Carries a list of NoticeMessage entries with a page string; getP and setP access the page field,
 * and the list is kept by reference as passed in.
 */
package com.norronia.yueyue.electric.entity.event_bus.notice_message;

import com.norronia.yueyue.electric.entity.normal_entity.message.NoticeMessage;

import java.util.List;

//有推送来啦
public class EventNoticeList {
    List<NoticeMessage> list ;
    String page ;

    public EventNoticeList(List<NoticeMessage> list, String page) {
        this.list = list;
        this.page = page;
    }

    public List<NoticeMessage> getList() {
        return list;
    }

    public String getP() {
        return page;
    }

    public void setList(List<NoticeMessage> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }
}
