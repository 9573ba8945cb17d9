// Stand-in for the GDT ads SDK: no ad network can be reached here, so every fetch or show reports onNoAD (on the main thread, as the SDK does) and the app goes on.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {

    public static final int NO_AD = 5004;

    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    private void noAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(NO_AD, "没有可展示的广告")));
    }

    public void fetchAdOnly() {
        noAd();
    }

    public void fetchFullScreenAdOnly() {
        noAd();
    }

    public void fetchAndShowIn(ViewGroup container) {
        noAd();
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        noAd();
    }

    public void showAd(ViewGroup container) {
        noAd();
    }

    public void showFullScreenAd(ViewGroup container) {
        noAd();
    }

    public void setDeveloperLogo(int logoResourceId) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public Bitmap getZoomOutBitmap() {
        return null;
    }

    public void zoomOutAnimationFinish() {
    }

    public Map<String, Object> getExt() {
        return null;
    }

    public String getECPMLevel() {
        return null;
    }
}
