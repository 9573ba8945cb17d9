/*
 * Groups three strings, vip_name, invite_num and notice, with a list of RetailIntroduce, all set
 * together by the constructor. Each setter returns this for chaining.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

import com.norronia.yueyue.electric.entity.normal_entity.retail.RetailIntroduce;

import java.util.List;

public class EventRetailIntroduce {
    private String vip_name;
    /**
     * Typed as a String, so a value that is not a number is stored without complaint.
     */
    private String invite_num;
    private String notice;
    /**
     * Stored by reference as passed and may be null.
     */
    private List<RetailIntroduce> list;

    /**
     * Parameters follow field order: vip_name, invite_num, notice, then list.
     */
    public EventRetailIntroduce(String vip_name, String invite_num, String notice, List<RetailIntroduce> list){
        this.vip_name = vip_name;
        this.invite_num = invite_num;
        this.notice = notice;
        this.list = list;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public List<RetailIntroduce> getList() {
        return list;
    }

    public String getNotice() {
        return notice;
    }

    public String getVip_name() {
        return vip_name;
    }

    public EventRetailIntroduce setInvite_num(String invite_num) {
        this.invite_num = invite_num;
        return this;
    }

    public EventRetailIntroduce setList(List<RetailIntroduce> list) {
        this.list = list;
        return this;
    }

    public EventRetailIntroduce setNotice(String notice) {
        this.notice = notice;
        return this;
    }

    public EventRetailIntroduce setVip_name(String vip_name) {
        this.vip_name = vip_name;
        return this;
    }
}
