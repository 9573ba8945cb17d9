// Stand-in for the splash zoom-out helper that goes with the GDT ads SDK, which cannot be had here: it moves the ad view into a small window at the bottom right, without animation (no ad is served, so it is never reached).
package com.norronia.yueyue.electric.utils.ad.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norronia.yueyue.electric.util.ViewUtils;
import com.qq.e.ads.splash.SplashAD;

public class SplashZoomOutManager {

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

    private static SplashZoomOutManager instance;
    /**
     * Handed over by SplashADActivity when the zoom-out goes on in the next screen.
     */
    private SplashAD splashAD;
    private View splashView;
    private View decorView;

    public static synchronized SplashZoomOutManager getInstance() {
        if (instance == null) {
            instance = new SplashZoomOutManager();
        }
        return instance;
    }

    public void setSplashInfo(SplashAD splashAD, View splashView, View decorView) {
        this.splashAD = splashAD;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    /**
     * Puts splash into a window a third of decorView's size in zoomOutContainer and returns that
     * window; null when there is no ad view.
     */
    public ViewGroup startZoomOut(View splash, ViewGroup decorView, ViewGroup zoomOutContainer,
                                  AnimationCallBack callBack) {
        if (splash == null || zoomOutContainer == null) {
            return null;
        }
        ViewUtils.removeFromParent(splash);
        FrameLayout zoomOutView = new FrameLayout(splash.getContext());
        zoomOutView.addView(splash, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        zoomOutContainer.addView(zoomOutView, new FrameLayout.LayoutParams(decorView.getWidth() / 3,
                decorView.getHeight() / 3, Gravity.BOTTOM | Gravity.RIGHT));
        callBack.animationStart(0);
        callBack.animationEnd();
        return zoomOutView;
    }
}
