/*
 * Bundles a dance_id with the list of selected BaseMusic items into one object.
 */
package com.norronia.yueyue.electric.entity.normal_entity.music_box;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

import java.util.List;

public class EventDeleteFromBox {
  List<BaseMusic> listSelected ;
  String dance_id ;

  public EventDeleteFromBox(String dance_id, List listSelected) {
    this.dance_id = dance_id;
    this.listSelected = listSelected;
  }

  public String getDance_id() {
    return dance_id;
  }

  /**
   * Returns this, so the id can be changed and the same event passed on in one expression.
   */
  public EventDeleteFromBox setDance_id(String dance_id) {
    this.dance_id = dance_id;
    return this;
  }

  public List<BaseMusic> getListSelected() {
    return listSelected;
  }

  public void setListSelected(List<BaseMusic> listSelected) {
    this.listSelected = listSelected;
  }
}
