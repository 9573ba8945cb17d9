/*
 * Turns headset, Bluetooth and media-button broadcasts into playback commands on the running music
 * service. When the service instance is absent, it only posts an event asking for the service to
 * be started, and the broadcast is dropped. A headset plug change or a Bluetooth disconnect pauses
 * playback, and media keys act only when the key is released. Headset hook presses are counted,
 * and a delayed task decides after one second whether they meant play/pause, next or previous.
 */
package com.norronia.yueyue.electric.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import com.norronia.yueyue.electric.entity.event_bus.main.EventStartPlayService;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.service.MusicPlayService;

import org.greenrobot.eventbus.EventBus;

public class MediaButtonReceiver extends BroadcastReceiver {
    private static final String TAG = "MediaButtonReceiver";

    /**
     * Static, so the count is shared across receiver instances. It is reset to zero only by
     * clickResetTask after the task has run its command.
     */
    private static int clickCount = 0;
    private Handler handler = new Handler();
    /**
     * Runs one second after the first hook press and reads the count gathered so far: 1 toggles
     * play/pause, 2 skips to the next track, and 3 or more goes to the previous one. Exceptions
     * are printed and swallowed.
     */
    private Runnable clickResetTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (clickCount == 1) {
                    MusicPlayService.instance.togglePlayPause();
                } else if (clickCount == 2) {
                    MusicPlayService.instance.playNext();
                } else if (clickCount >= 3) {
                    MusicPlayService.instance.playPrevious();
                }
                clickCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MusicPlayService.instance == null) {
            EventBus.getDefault().post(new EventStartPlayService());
        } else {
            LogUtil.debugWithTag(TAG, "action " + action);
            int connectState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
            // ACTION_HEADSET_PLUG is handled for both plugging and unplugging, since its state
            // extra is not read. The pause happens only when music is playing, because
            // togglePlayPause would otherwise start playback.
            if (Intent.ACTION_HEADSET_PLUG.equals(action) || isBluetoothDisconnect(action, connectState)) {
                // 耳机插拔或蓝牙断开时暂停播放
                LogUtil.debugWithTag(TAG, "ACTION_HEADSET_PLUG");
                if (MusicPlayService.instance.isPlaying()) {
                    MusicPlayService.instance.togglePlayPause();
                }
            }

            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return;
            }
            // Returning on ACTION_DOWN means each button press is acted on once, at its ACTION_UP.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // 过滤 down 事件
                LogUtil.debugWithTag(TAG, "KeyEvent.ACTION_DOWN");
                return;
            }
            LogUtil.debugWithTag(TAG, "KeyCode " + event.getKeyCode());
            if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
                int keycode = event.getKeyCode();
                if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY || keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    LogUtil.debugWithTag(TAG, "KEYCODE_MEDIA_PLAY");
                    MusicPlayService.instance.togglePlayPause();
                } else if (keycode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    LogUtil.debugWithTag(TAG, "KEYCODE_MEDIA_PAUSE");
                    MusicPlayService.instance.togglePlayPause();
                } else if (keycode == KeyEvent.KEYCODE_HEADSETHOOK) {
                    LogUtil.debugWithTag(TAG, "KEYCODE_HEADSETHOOK");
                    clickCount++;
                    // Only the first press schedules the task, so later presses within the window
                    // just raise the count. For example, two presses 400 ms apart leave clickCount
                    // at 2 when the task fires at 1000 ms, which calls playNext.
                    if (clickCount == 1) {
                        handler.postDelayed(clickResetTask, 1000);
                    }
                } else if (keycode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                    LogUtil.debugWithTag(TAG, "KEYCODE_MEDIA_NEXT");
                    MusicPlayService.instance.playNext();
                } else if (keycode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                    LogUtil.debugWithTag(TAG, "KEYCODE_MEDIA_PREVIOUS");
                    MusicPlayService.instance.playPrevious();
                }
            }
        }
    }

    /**
     * 判断是否为蓝牙断开连接的广播
     */
    private boolean isBluetoothDisconnect(String action, int connectState) {
        return BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)
                && connectState == BluetoothAdapter.STATE_DISCONNECTED;
    }

}
