/*
 * Describes one day of a sign-in list: coin amount, day number and sign status, stored as given
 * with no validation.
 */
package com.norronia.yueyue.electric.entity.normal_entity.me;

public class AttendanceList {
  private String coin ;
  /**
   * A primitive int, so an unset day reads as 0, not null.
   */
  private int day ;
  private String sign_status ;

  public String getCoin() {
    return coin;
  }

  public int getDay() {
    return day;
  }

  public String getSign_status() {
    return sign_status;
  }

  public void setCoin(String coin) {
    this.coin = coin;
  }

  public void setDay(int day) {
    this.day = day;
  }

  public void setSign_status(String sign_status) {
    this.sign_status = sign_status;
  }
}
