/*
 * Tells its callback whether the device has a network connection each time the connectivity
 * changes; WelcomeActivity registers it for CONNECTIVITY_ACTION and shows "网络异常" on false.
 */
package com.norronia.yueyue.electric.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norronia.yueyue.electric.callback.BooleanCallback;

public class NetworkReceiver extends BroadcastReceiver {
    private final BooleanCallback callback;

    public NetworkReceiver(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        callback.onResult(info != null && info.isConnected());
    }
}
