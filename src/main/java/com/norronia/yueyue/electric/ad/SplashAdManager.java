// Stand-in for the splash-ad scheduling around the GDT ads SDK, which cannot be had here: it opens SplashADActivity, whose SDK stand-in reports no ad, so the app goes on to MainActivity.
package com.norronia.yueyue.electric.ad;

import android.app.Activity;
import android.content.Intent;

import com.norronia.yueyue.electric.activity.splash.SplashADActivity;

public class SplashAdManager {
    /**
     * A splash shown longer ago than this is shown again when the app comes back to the front.
     */
    private static final long AD_EXPIRE_TIME = 30 * 60 * 1000;
    private static SplashAdManager instance;
    private long lastShowTime;

    public static synchronized SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public boolean isAdExpired() {
        return System.currentTimeMillis() - lastShowTime >= AD_EXPIRE_TIME;
    }

    /**
     * needStartMain: SplashADActivity opens MainActivity when the splash ends (at start-up; not
     * when coming back to the app).
     */
    public void showSplashAd(Activity activity, boolean needStartMain) {
        lastShowTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, SplashADActivity.class);
        intent.putExtra("need_start_main", needStartMain);
        activity.startActivity(intent);
    }
}
