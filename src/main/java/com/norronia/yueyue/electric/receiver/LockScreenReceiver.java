/*
 * Reacts to screen-related broadcasts only while the music service reports it has started. It logs
 * whether the keyguard is showing and refreshes the playback notification only when the device is
 * locked, so the lock-screen notification shows current playback.
 */
package com.norronia.yueyue.electric.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norronia.yueyue.electric.playback.PlayNotificationManager;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.service.MusicPlayService;

/**
 * 接收用户锁屏事件
 *
 */

public class LockScreenReceiver extends BroadcastReceiver {
    private static final String TAG = "LockScreenReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debugWithTag(TAG, intent.getAction());

        if (MusicPlayService.instance.isStarted()) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            String text = keyguardManager.isKeyguardLocked() ? "锁屏了" : "屏幕亮着的";

            LogUtil.infoWithTag(TAG, "text: " + text);

            // The keyguard is queried a second time here. When it is not locked, the broadcast
            // only produces log lines and the notification is left unchanged.
            if (keyguardManager.isKeyguardLocked()) {

                LogUtil.infoWithTag(TAG, "onReceive:锁屏了 ");
                PlayNotificationManager.getInstance().updateNotification();
            }
        }
    }
}
