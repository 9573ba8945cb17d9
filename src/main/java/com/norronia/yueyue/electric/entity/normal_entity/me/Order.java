/*
 * Holds one order record as strings, with a getter and setter per field.
 */
package com.norronia.yueyue.electric.entity.normal_entity.me;

public class Order {
  /**
   * coin and money start as "0" rather than null, so display code that reads them before a setter
   * runs gets zero; the other five start as null. A setter can still store null over either
   * default.
   */
  String coin ="0" , createtime , id , memo , status_name , type_name , money ="0" ;

  public String getCoin() {
    return coin;
  }

  public String getCreatetime() {
    return createtime;
  }

  public String getId() {
    return id;
  }

  public String getMemo() {
    return memo;
  }

  public String getMoney() {
    return money;
  }

  public String getStatus_name() {
    return status_name;
  }

  public String getType_name() {
    return type_name;
  }

  public void setCoin(String coin) {
    this.coin = coin;
  }

  public void setCreatetime(String createtime) {
    this.createtime = createtime;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public void setStatus_name(String status_name) {
    this.status_name = status_name;
  }

  public void setType_name(String type_name) {
    this.type_name = type_name;
  }
}
