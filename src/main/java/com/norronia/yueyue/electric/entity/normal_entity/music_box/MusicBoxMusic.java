/*
 * Extends BaseMusic with a category id and name, a down_id and an upload type, and is Serializable
 * so it can be written out inside a serialized MusicBox's dance_list.
 */
package com.norronia.yueyue.electric.entity.normal_entity.music_box;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

import java.io.Serializable;

public class MusicBoxMusic extends BaseMusic implements Serializable {
  /**
   * All four added fields are private strings with no default, so they read null until set.
   */
  private String cate_id , cate_name ,down_id , upload_type ;

  public String getCate_id() {
    return cate_id;
  }

  public String getCate_name() {
    return cate_name;
  }

  public String getDown_id() {
    return down_id;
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

  public void setDown_id(String down_id) {
    this.down_id = down_id;
  }

  public void setUpload_type(String upload_type) {
    this.upload_type = upload_type;
  }
}
