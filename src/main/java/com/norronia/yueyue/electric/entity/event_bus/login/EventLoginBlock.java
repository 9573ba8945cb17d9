/*
 * Holds a uid and two flags, isBindPhone and isInviteCode. It is built either empty, with uid null
 * and both flags false, or all at once through the three-argument constructor. Each setter returns
 * this, so the empty constructor can be followed by a chain of setters.
 */
package com.norronia.yueyue.electric.entity.event_bus.login;

public class EventLoginBlock {

    /**
     * 这个类代表一个登录过程中的阻塞事件
     * 这个类内容代表，登录时是带绑定手机号还是带填写邀请码
     */
    public EventLoginBlock() {
    }

    private String uid;
    /**
     * The two flags are independent; nothing here stops both from being true or both from being
     * false.
     */
    private boolean isBindPhone;
    private boolean isInviteCode;

    public String getUid() {
        return uid;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public boolean isInviteCode() {
        return isInviteCode;
    }

    public EventLoginBlock setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
        return this;
    }

    public EventLoginBlock setInviteCode(boolean inviteCode) {
        isInviteCode = inviteCode;
        return this;
    }

    public EventLoginBlock setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public EventLoginBlock(String uid, boolean isBindPhone, boolean isInviteCode) {
        this.uid = uid;
        this.isBindPhone = isBindPhone;
        this.isInviteCode = isInviteCode;
    }
}
