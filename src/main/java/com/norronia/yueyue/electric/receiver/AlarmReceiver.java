/*
 * End of the sleep timer. MainActivity registers it for "android.intent.action.AlarmReceiver",
 * the action of the alarm MusicApi.scheduleAlarm sets with alarmAction "end". It pauses the music
 * that is playing and turns the timer choice back to off (timer_position 0), as TimerPopupWindow
 * shows it.
 */
package com.norronia.yueyue.electric.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.SpUtils;

/**
 * 定时关闭
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"end".equals(intent.getStringExtra("alarmAction"))) {
            return;
        }
        MusicPlayService service = MusicPlayService.instance;
        // togglePlayPause pauses only what is playing; it would start a stopped player.
        if (service != null && service.isPlaying()) {
            service.togglePlayPause();
        }
        SpUtils.putInt("timer_position", 0);
    }
}
