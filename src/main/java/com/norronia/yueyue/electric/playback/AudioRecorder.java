/*
 * Listens to what the app's player outputs through android.media.audiofx.Visualizer and hands
 * each wave and FFT frame to the listener, about ten times a second. Needs RECORD_AUDIO; without
 * it, or when the device refuses a Visualizer, nothing is delivered.
 */
package com.norronia.yueyue.electric.playback;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.audiofx.Visualizer;
import android.support.v4.content.ContextCompat;

import com.norronia.yueyue.electric.service.MediaPlayerHolder;

public class AudioRecorder {

    public interface VisualizerListener {
        void onWaveData(byte[] wave);

        void onFftData(byte[] fft);
    }

    private Visualizer visualizer;

    public void start(Activity activity, final VisualizerListener listener) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            release();
            visualizer = new Visualizer(MediaPlayerHolder.getInstance().getMediaPlayer().getAudioSessionId());
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                    listener.onWaveData(waveform);
                }

                @Override
                public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                    listener.onFftData(fft);
                }
            }, Math.min(10000, Visualizer.getMaxCaptureRate()), true, true);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }
}
