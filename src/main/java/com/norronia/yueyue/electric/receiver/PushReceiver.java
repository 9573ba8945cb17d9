/*
 * Receives JPush broadcasts, logs each intent with all its extras flattened into text, and
 * branches on the action string. Most actions are only logged. Custom messages are also parsed as
 * JSON, so that an ip value sent with a specific type can be saved and the type kept in
 * preferences. Any exception during handling is swallowed, so a malformed broadcast is silently
 * ignored.
 */
package com.norronia.yueyue.electric.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.NetworkUtils;
import com.norronia.yueyue.electric.util.SpUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // bundleToString runs before the action is checked, so every broadcast, handled or
            // not, is logged with its full extras.
            LogUtil.infoWithTag(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.infoWithTag(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.infoWithTag(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.infoWithTag(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.infoWithTag(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.infoWithTag(TAG, "[MyReceiver] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.infoWithTag(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.verboseWithTag(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.infoWithTag(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception ignored) {
        }
    }

    // 拼接所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Known keys are read with typed getters because their values are int or boolean. EXTRA is
        // expanded from JSON with one line per inner key, and an empty or missing EXTRA is skipped
        // with a debug log. Every other key is read as a String.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.debugWithTag(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    // For EXTRA {"a":1,"b":"x"} this appends two lines,
                    // key:cn.jpush.android.EXTRA, value: [a - 1] and key:cn.jpush.android.EXTRA,
                    // value: [b - x]. Invalid JSON adds no lines, only a warning.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtil.warnWithTag(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 处理自定义消息
     */
    private void handleCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");

        // These defaults survive a parse failure. A non-JSON message leaves type 0 and ip null. If
        // "type" parses but "ip" is missing, type keeps the parsed value while ip stays null.
        String ip = null;
        int type = 0;
        try {
            JSONObject jsonObject = new JSONObject(message);
            type = jsonObject.getInt("type");
            ip = jsonObject.getString("ip");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the exact type 1991 saves the ip. Any other type, including the default 0 from a
        // failed parse, still overwrites the stored type below.
        if (type == 1991) {
            NetworkUtils.saveIp(type, ip);
        }
        SpUtils.putInt("type", type);
        LogUtil.debugWithTag(TAG, message + "   " + extras);

    }

}
