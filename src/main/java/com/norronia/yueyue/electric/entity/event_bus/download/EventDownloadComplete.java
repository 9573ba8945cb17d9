/*
 * Wraps one MusicDownload, which is set through the constructor. The setter returns this, so a
 * replacement can be chained onto construction or onto another setter call.
 */
package com.norronia.yueyue.electric.entity.event_bus.download;

import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;

public class EventDownloadComplete {
    MusicDownload musicDownload;

    public EventDownloadComplete(MusicDownload musicDownload) {
        this.musicDownload = musicDownload;
    }

    public MusicDownload getMusicDownload() {
        return musicDownload;
    }

    public EventDownloadComplete setMusicDownload(MusicDownload musicDownload) {
        this.musicDownload = musicDownload;
        return this;
    }
}
