/*
 * Wraps one MusicDownload and has only the default constructor, so the field stays null until
 * setMusicDownload is called.
 */
package com.norronia.yueyue.electric.entity.event_bus.download;

import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;

public class EventDownloadNext {
    MusicDownload musicDownload;

    public MusicDownload getMusicDownload() {
        return musicDownload;
    }

    public void setMusicDownload(MusicDownload musicDownload) {
        this.musicDownload = musicDownload;
    }
}
