/*
 * Wraps one MusicDownload and offers two constructors. The no-argument one leaves the field null
 * until setMusicDownload runs, while the other sets it at once.
 */
package com.norronia.yueyue.electric.entity.event_bus.download;

import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;

public class EventDownloadUpdate {
    MusicDownload musicDownload;

    public EventDownloadUpdate() {

    }

    public MusicDownload getMusicDownload() {
        return musicDownload;
    }

    public void setMusicDownload(MusicDownload musicDownload) {
        this.musicDownload = musicDownload;
    }

    public EventDownloadUpdate(MusicDownload musicDownload) {
        this.musicDownload = musicDownload;
    }
}
