// Stand-in for the GDT ads SDK: the splash ad callbacks with the zoom-out (floating window) ones.
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
