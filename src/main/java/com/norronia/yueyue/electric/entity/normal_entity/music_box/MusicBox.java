/*
 * Holds a music box as a Serializable object: descriptive strings, a category id, a dance count
 * and its MusicBoxMusic entries. name and title hold one value, since setName and setTitle each
 * write both fields.
 */
package com.norronia.yueyue.electric.entity.normal_entity.music_box;

import java.io.Serializable;
import java.util.List;

public class MusicBox implements Serializable {
  private static final long serialVersionUID = 59815602508020L;
  String id , name , intro , path , title , cate_id , dance_num ;
  List<MusicBoxMusic> dance_list;

  public String getCate_id() {
    return cate_id;
  }

  public List<MusicBoxMusic> getDance_list() {
    return dance_list;
  }

  /**
   * dance_num is a separate string, not derived from dance_list, so it does not change when the
   * list does.
   */
  public String getDance_num() {
    return dance_num;
  }

  public String getId() {
    return id;
  }

  public String getIntro() {
    return intro;
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return path;
  }

  public String getTitle() {
    return title;
  }

  public MusicBox setCate_id(String cate_id) {
    this.cate_id = cate_id;
    return this;
  }

  public void setDance_list(List<MusicBoxMusic> dance_list) {
    this.dance_list = dance_list;
  }

  public void setDance_num(String dance_num) {
    this.dance_num = dance_num;
  }

  public void setId(String id) {
    this.id = id;
  }

  public MusicBox setIntro(String intro) {
    this.intro = intro;
    return this;
  }

  /**
   * Also writes title, so after setName("A") getTitle() returns "A"; returns this for chaining,
   * unlike setTitle.
   */
  public MusicBox setName(String name) {
    this.name = name;
    this.title = name ;
    return this;
  }

  public void setPath(String path) {
    this.path = path;
  }

  /**
   * Mirrors into name, so whichever of the two setters runs last decides both values.
   */
  public void setTitle(String title) {
    this.title = title;
    this.name = title ;
  }
}
