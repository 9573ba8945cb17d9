/*
 * Holds one comment record as plain strings, with a getter and setter for each field and no checks
 * or conversion in between. Counts such as reply_num and zan_num stay as text, so a caller doing
 * arithmetic must parse them and handle null or non-numeric values.
 */
package com.norronia.yueyue.electric.entity.normal_entity.comment;

public class Comment {
  /**
   * All nine fields start as null and are package-visible, so code in the same package can read or
   * write them without the accessors.
   */
  String content , createtime , id , reply_num , singer_id , singer_name , singer_path , zan_num , zan_status ;

  public String getContent() {
    return content;
  }

  public String getCreatetime() {
    return createtime;
  }

  public String getId() {
    return id;
  }

  public String getReply_num() {
    return reply_num;
  }

  public String getSinger_id() {
    return singer_id;
  }

  public String getSinger_name() {
    return singer_name;
  }

  public String getSinger_path() {
    return singer_path;
  }

  public String getZan_num() {
    return zan_num;
  }

  public String getZan_status() {
    return zan_status;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreatetime(String createtime) {
    this.createtime = createtime;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setReply_num(String reply_num) {
    this.reply_num = reply_num;
  }

  public void setSinger_id(String singer_id) {
    this.singer_id = singer_id;
  }

  public void setSinger_name(String singer_name) {
    this.singer_name = singer_name;
  }

  public void setSinger_path(String singer_path) {
    this.singer_path = singer_path;
  }

  public void setZan_num(String zan_num) {
    this.zan_num = zan_num;
  }

  public void setZan_status(String zan_status) {
    this.zan_status = zan_status;
  }
}
