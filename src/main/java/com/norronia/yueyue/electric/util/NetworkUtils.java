package com.norronia.yueyue.electric.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.storage.ApiConstants;

/**
 * The server address lives in the "api_host" setting. A push message can change it (saveIp), and
 * refreshBaseUrl rebuilds every ApiConstants URL from it.
 */
public class NetworkUtils {

    public static final String DEFAULT_HOST = "http://api.app.example";

    private static final String KEY_HOST = "api_host";

    public static void refreshBaseUrl() {
        ApiConstants.setBaseUrl(SpUtils.getString(KEY_HOST, DEFAULT_HOST));
    }

    /**
     * type is the push message type (1991 for a new address); ip is a host, "host:port" or a full
     * address. Without a scheme, "http://" is put in front. A message without an address changes
     * nothing.
     */
    public static void saveIp(int type, String ip) {
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        String host = ip.contains("://") ? ip : "http://" + ip;
        SpUtils.putString(KEY_HOST, host);
        refreshBaseUrl();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
