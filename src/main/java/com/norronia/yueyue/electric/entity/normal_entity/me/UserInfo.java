/*
 * Carries a user's profile and account figures as one Serializable object, mostly strings, with a
 * getter and setter per field. setLogin_imei and setSign_coin return this, so they can be chained,
 * as in new UserInfo().setLogin_imei(x).setSign_coin("5"); the other setters return void and end a
 * chain. No value is checked or converted, so numbers stay as text.
 */
package com.norronia.yueyue.electric.entity.normal_entity.me;

import java.io.Serializable;

/**
 * Every field is a String or an int, so default Java serialization writes all of them with no
 * extra code.
 */
public class UserInfo implements Serializable {
  /**
   * These fifteen fields start as null, so their getters return null until set, unlike the
   * counters below.
   */
  String birthday , cash_money , coin , intro , invite_code , login_imei , name , path ,
      phone , sex , share_coin , uid , vip_end , vip_level , vip_status ;
  /**
   * Primitive, so an unset invite count reads as 0.
   */
  int invite_num ;
  /**
   * These counters default to "0", so a freshly built object shows zero instead of null; a setter
   * can still overwrite one with null.
   */
  String message_num = "0" , follow_num = "0" , fans_num = "0" , order_num = "0" , sign_coin="0" ;
  /** 音乐收益: balance, today's and all-time dance dividend. */
  String dance_dividend_money , day_dividend_money , all_dance_dividend_money ;
  /**
   * Fixed serialization version id; changing it makes previously serialized UserInfo data fail to
   * load with an InvalidClassException.
   */
  private static final long serialVersionUID = 69815602508030L;

  public String getBirthday() {
    return birthday;
  }

  public String getCash_money() {
    return cash_money;
  }

  public String getCoin() {
    return coin;
  }

  public String getFans_num() {
    return fans_num;
  }

  public String getFollow_num() {
    return follow_num;
  }

  public String getIntro() {
    return intro;
  }

  public String getInvite_code() {
    return invite_code;
  }

  public int getInvite_num() {
    return invite_num;
  }

  public String getLogin_imei() {
    return login_imei;
  }

  public String getMessage_num() {
    return message_num;
  }

  public String getName() {
    return name;
  }

  public String getOrder_num() {
    return order_num;
  }

  public String getPath() {
    return path;
  }

  public String getPhone() {
    return phone;
  }

  public String getSex() {
    return sex;
  }

  public String getShare_coin() {
    return share_coin;
  }

  public String getSign_coin() {
    return sign_coin;
  }

  public String getUid() {
    return uid;
  }

  public String getVip_end() {
    return vip_end;
  }

  public String getVip_level() {
    return vip_level;
  }

  public String getVip_status() {
    return vip_status;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setCash_money(String cash_money) {
    this.cash_money = cash_money;
  }

  public void setCoin(String coin) {
    this.coin = coin;
  }

  public void setFans_num(String fans_num) {
    this.fans_num = fans_num;
  }

  public void setFollow_num(String follow_num) {
    this.follow_num = follow_num;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public void setInvite_code(String invite_code) {
    this.invite_code = invite_code;
  }

  public void setInvite_num(int invite_num) {
    this.invite_num = invite_num;
  }

  /**
   * Returns this so the call can start or continue a setter chain.
   */
  public UserInfo setLogin_imei(String login_imei) {
    this.login_imei = login_imei;
    return this;
  }

  public void setMessage_num(String message_num) {
    this.message_num = message_num;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrder_num(String order_num) {
    this.order_num = order_num;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setShare_coin(String share_coin) {
    this.share_coin = share_coin;
  }

  /**
   * Also chainable; passing null replaces the "0" default, after which getSign_coin returns null.
   */
  public UserInfo setSign_coin(String sign_coin) {
    this.sign_coin = sign_coin;
    return this;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setVip_end(String vip_end) {
    this.vip_end = vip_end;
  }

  public void setVip_level(String vip_level) {
    this.vip_level = vip_level;
  }

  public void setVip_status(String vip_status) {
    this.vip_status = vip_status;
  }

  /**
   * The three dividend getters return null unless set, since these fields have no default.
   */
  public String getDance_dividend_money() {
    return dance_dividend_money;
  }

  public String getDay_dividend_money() {
    return day_dividend_money;
  }

  public String getAll_dance_dividend_money() {
    return all_dance_dividend_money;
  }

  public void setDance_dividend_money(String dance_dividend_money) {
    this.dance_dividend_money = dance_dividend_money;
  }

  public void setDay_dividend_money(String day_dividend_money) {
    this.day_dividend_money = day_dividend_money;
  }

  public void setAll_dance_dividend_money(String all_dance_dividend_money) {
    this.all_dance_dividend_money = all_dance_dividend_money;
  }
}
