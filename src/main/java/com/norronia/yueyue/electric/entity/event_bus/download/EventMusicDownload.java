/*
 * Bundles a MusicDownloadInfo, a list of BaseMusic, a music_id string and an int status into one
 * mutable object. The constructor sets all four together. Each getter returns the stored value and
 * each setter replaces it without checks, so a null list or any status number passes through
 * unchanged.
 */
package com.norronia.yueyue.electric.entity.event_bus.download;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownloadInfo;

import java.util.List;

public class EventMusicDownload {

    /**
     * Typed as MusicDownloadInfo, even though its accessors are named getMusicDownload and
     * setMusicDownload.
     */
    MusicDownloadInfo musicDownload;
    List<BaseMusic> listBase;
    String music_id;
    int status;

    public EventMusicDownload(MusicDownloadInfo musicDownload, List<BaseMusic> listBase, String music_id, int status) {
        this.musicDownload = musicDownload;
        this.listBase = listBase;
        this.music_id = music_id;
        this.status = status;
    }

    public List<BaseMusic> getListBase() {
        return listBase;
    }

    public MusicDownloadInfo getMusicDownload() {
        return musicDownload;
    }

    public String getMusic_id() {
        return music_id;
    }

    public int getStatus() {
        return status;
    }

    public void setListBase(List<BaseMusic> listBase) {
        this.listBase = listBase;
    }

    public void setMusicDownload(MusicDownloadInfo musicDownload) {
        this.musicDownload = musicDownload;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
