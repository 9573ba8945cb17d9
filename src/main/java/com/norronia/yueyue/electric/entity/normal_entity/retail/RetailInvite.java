/*
 * Describes one invited distributor record as ten String fields covering ids, display data, a coin
 * amount and a status label. Nothing is parsed or validated. createtime and coin stay as text, so
 * a caller that needs a date or a number must convert them itself.
 */
package com.norronia.yueyue.electric.entity.normal_entity.retail;

/**
 *  邀请分销商 实体
 */

public class RetailInvite {
    private String coin;
    private String createtime;
    private String father_uid;
    private String first_uid;
    private String name;
    private String path;
    private String phone;
    private String status_name;
    private String uid;
    private String user_name;

    public String getCoin() {
        return coin;
    }
    public String getCreatetime() {
        return createtime;
    }
    public String getFather_uid() {
        return father_uid;
    }
    public String getFirst_uid() {
        return first_uid;
    }
    public String getName() {
        return name;
    }
    public String getPath() {
        return path;
    }
    public String getPhone() {
        return phone;
    }
    public String getStatus_name() {
        return status_name;
    }
    public String getUid() {
        return uid;
    }
    public String getUser_name() {
        return user_name;
    }

    /**
     * Unlike every other setter here, setCoin returns this, so a call can be chained. For example,
     * new RetailInvite().setCoin(value) yields the same object with coin set. The remaining
     * setters return void and cannot be chained.
     */
    public RetailInvite setCoin(String coin) {
        this.coin = coin;
        return this;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public void setFather_uid(String father_uid) {
        this.father_uid = father_uid;
    }
    public void setFirst_uid(String first_uid) {
        this.first_uid = first_uid;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
