/*
 * Holds download details for one track: type, bit rate and coin cost as strings, and a size as a
 * long.
 */
package com.norronia.yueyue.electric.entity.normal_entity.music_box;

public class MusicDownloadInfo {
  private String dance_type,bit_rate,sum_coin ;
  /**
   * A primitive long, so an unset size reads as 0, not null.
   */
  private long ddyg_size ;

  public String getBit_rate() {
    return bit_rate;
  }

  public String getDance_type() {
    return dance_type;
  }

  public long getDdyg_size() {
    return ddyg_size;
  }

  public String getSum_coin() {
    return sum_coin;
  }

  public void setBit_rate(String bit_rate) {
    this.bit_rate = bit_rate;
  }

  public void setDance_type(String dance_type) {
    this.dance_type = dance_type;
  }

  public void setDdyg_size(long ddyg_size) {
    this.ddyg_size = ddyg_size;
  }

  public void setSum_coin(String sum_coin) {
    this.sum_coin = sum_coin;
  }
}
