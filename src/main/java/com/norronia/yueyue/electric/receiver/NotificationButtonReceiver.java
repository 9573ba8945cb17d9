/*
 * Handles taps on the playback notification's buttons. Broadcasts that carry the receiver's own
 * action string hold an int command, which is dispatched to the music service.
 */
package com.norronia.yueyue.electric.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norronia.yueyue.electric.playback.PlayNotificationManager;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.service.MusicPlayService;

/**
 * 类: {@link NotificationButtonReceiver}
 * 功能描述: 通知栏按钮广播接收者
 */

public class NotificationButtonReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationButtonReceiver";

    private static final String NOTIFICATION_BUTTON_RECEIVER_ACTION = "com.norronia" +
            ".yueyue.electric.receiver.NotificationButtonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (NOTIFICATION_BUTTON_RECEIVER_ACTION.equals(action)) {
            // The command is read from an extra keyed by the simple class name of
            // PlayNotificationManager.ForegroundCallback. A missing extra yields 0, which falls to
            // the default branch and does nothing. Values 1, 2 and 3 map to previous, next and
            // play/pause.
            int service = intent.getIntExtra(PlayNotificationManager.ForegroundCallback.class.getSimpleName(), 0);
            LogUtil.debugWithTag(TAG, "" + service);
            switch (service) {
                case 1:
                    MusicPlayService.instance.playPrevious();
                    break;
                case 2:
                    MusicPlayService.instance.playNext();
                    break;
                case 3:
                    MusicPlayService.instance.togglePlayPause();
                    break;
                default:
                    break;
            }

        }
    }
}
