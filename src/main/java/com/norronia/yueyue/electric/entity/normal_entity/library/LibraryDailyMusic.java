/*
 * Extends BaseMusic with a category id and name, a coin value and an upload type, all kept as
 * strings.
 */
package com.norronia.yueyue.electric.entity.normal_entity.library;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

public class LibraryDailyMusic extends BaseMusic {
  /**
   * coin is text, so any cost comparison needs parsing first; each of these fields stays null
   * until its setter runs.
   */
  private String cate_id , cate_name , coin , upload_type ;

  public String getCate_id() {
    return cate_id;
  }

  public String getCate_name() {
    return cate_name;
  }

  public String getCoin() {
    return coin;
  }

  public String getUpload_type() {
    return upload_type;
  }

  public void setCate_id(String cate_id) {
    this.cate_id = cate_id;
  }

  public void setCate_name(String cate_name) {
    this.cate_name = cate_name;
  }

  public void setCoin(String coin) {
    this.coin = coin;
  }

  public void setUpload_type(String upload_type) {
    this.upload_type = upload_type;
  }
}
