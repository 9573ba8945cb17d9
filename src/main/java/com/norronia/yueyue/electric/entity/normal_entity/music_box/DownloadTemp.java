/*
 * Wraps a single MusicDownload reference in its own type; the constructor and setter store it as
 * given, null included.
 */
package com.norronia.yueyue.electric.entity.normal_entity.music_box;

public class DownloadTemp {
  MusicDownload musicDownload ;

  public DownloadTemp(MusicDownload musicDownload) {
    this.musicDownload = musicDownload;
  }

  public MusicDownload getMusicDownload() {
    return musicDownload;
  }

  public void setMusicDownload(MusicDownload musicDownload) {
    this.musicDownload = musicDownload;
  }
}
