/*
 * Used when "play only on Wi-Fi" (SpUtils "wifi_open") is on and the device is on another
 * network: start() tells the user why playback stops. The toast is shown on the main thread, as
 * the player may call from a worker thread.
 */
package com.norronia.yueyue.electric.util.playback;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.norronia.yueyue.electric.application.BaseApplication;

public class WifiDownloader {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.instance, "当前不是WiFi网络，已开启仅WiFi下播放", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
