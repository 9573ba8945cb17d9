/*
 * Groups one library category, its id and name, with the RecommendMusic entries under it, using
 * plain accessors.
 */
package com.norronia.yueyue.electric.entity.normal_entity.library;

import com.norronia.yueyue.electric.entity.normal_entity.recommend.RecommendMusic;

import java.util.List;

public class LibraryCategoryAll {
  /**
   * Null until setDance_list runs; the getter returns this same list reference, so changes made
   * through it are shared.
   */
  List<RecommendMusic> dance_list ;
  String id , name ;

  public List<RecommendMusic> getDance_list() {
    return dance_list;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public void setDance_list(List<RecommendMusic> dance_list) {
    this.dance_list = dance_list;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }
}
