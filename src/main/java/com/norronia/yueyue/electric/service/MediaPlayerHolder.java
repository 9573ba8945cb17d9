package com.norronia.yueyue.electric.service;

import android.media.MediaPlayer;

/**
 * Holds one MediaPlayer for the whole process; it is created when the class loads and is never
 * replaced, even after release.
 */
public class MediaPlayerHolder {
    private static final MediaPlayerHolder INSTANCE = new MediaPlayerHolder();
    volatile MediaPlayer mediaPlayer;
    private MediaPlayerHolder() {
        mediaPlayer= new MediaPlayer();
    }

    public static MediaPlayerHolder getInstance() {
        return INSTANCE;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
