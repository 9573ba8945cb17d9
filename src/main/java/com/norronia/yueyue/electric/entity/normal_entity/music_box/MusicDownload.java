/*
 * Extends BaseMusic with download state: total size, file name, progress, completion flag, an int
 * cipher, update time and an update interval, plus coin and size totals as strings. clone builds a
 * new instance from any BaseMusic through the full constructor, so download state starts at its
 * defaults. setCipher returns this for chaining.
 */
package com.norronia.yueyue.electric.entity.normal_entity.music_box;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

import java.io.Serializable;

public class MusicDownload extends BaseMusic implements Serializable{
  private static final long serialVersionUID = 79815600508031L;
  /**
   * Negative, so it cannot collide with a real byte count; check total against it before using
   * total to compute a percentage.
   */
  public static final long TOTAL_ERROR = -1;//获取进度失败
  private String sum_coin;
  private String sum_size;
  private long total;//文件总大小
  private String fileName;//文件名
  private long progress;//当前进度
  private boolean completed;//是否完成
  private int cipher; //加密码
  private long updateTime;
  //更新频率，默认500
  private int interval = 500;

  public MusicDownload() {
  }

  /**
   * Passes the fourteen BaseMusic values in the constructor's order; a null music throws
   * NullPointerException on the first getter. Download state is not copied, so cloning a
   * MusicDownload gives progress 0 and completed false.
   */
  public static MusicDownload clone(final BaseMusic music){
    return new MusicDownload(music.getDown_url(),music.getUrl(),music.getSinger_name(),music.getSinger_id(),music.getId(),music.getName()
    ,music.getPath(),music.getUrl_type(),music.getDown_type(),music.getPlay_type(),music.getSinger_hits(),music.getHits(),music.isPlay(),music.isSelected());
  }

  /**
   * Argument order must match BaseMusic's constructor; most are strings, so a swap would still
   * compile. interval keeps its default of 500.
   */
  public MusicDownload(final String down_url, final String url, final String singer_name, final String singer_id, final String id, String name, String path, String url_type, String down_type, String play_type, String singer_hits, String hits, boolean isPlay, boolean isSelected) {
    super(down_url, url, singer_name, singer_id, id, name, path, url_type, down_type, play_type, singer_hits, hits, isPlay, isSelected);
  }

  public String getSum_coin() {
    return sum_coin;
  }

  public void setSum_coin(String sum_coin) {
    this.sum_coin = sum_coin;
  }

  public String getSum_size() {
    return sum_size;
  }

  public void setSum_size(String sum_size) {
    this.sum_size = sum_size;
  }

  public long getTotal() {
    return total;
  }

  public void setTotal(long total) {
    this.total = total;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public long getProgress() {
    return progress;
  }

  public void setProgress(long progress) {
    this.progress = progress;
  }

  public boolean isCompleted() {
    return completed;
  }

  public void setCompleted(boolean completed) {
    this.completed = completed;
  }

  public int getCipher() {
    return cipher;
  }

  public MusicDownload setCipher(int cipher) {
    this.cipher = cipher;
    return this;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public int getInterval() {
    return interval;
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  @Override
  public String toString() {
    // interval is left out of the text; the BaseMusic part is appended after the closing brace via
    // super.toString().
    return "MusicDownload{" +
            "sum_coin='" + sum_coin + '\'' +
            ", sum_size='" + sum_size + '\'' +
            ", total=" + total +
            ", fileName='" + fileName + '\'' +
            ", progress=" + progress +
            ", completed=" + completed +
            ", cipher=" + cipher +
            ", updateTime=" + updateTime +
            "} " + super.toString();
  }
}
