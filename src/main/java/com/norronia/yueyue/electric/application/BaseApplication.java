/*
 * Sets up the process at startup and tracks whether the app is in the foreground. A static block
 * registers share-platform keys before the class is used. onCreate publishes the instance, reads
 * ANDROID_ID into deviceId, and starts push, analytics, ad and crash-report SDKs. It also gives
 * non-default processes their own WebView data directory. Lifecycle callbacks count started
 * activities: when the count drops to zero EventAppRunStatus(1) is posted, and when an activity
 * starts while the app is marked as in the background EventAppRunStatus(2) is posted.
 */
package com.norronia.yueyue.electric.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.wonderkiln.blurkit.BlurKit;
import com.norronia.yueyue.electric.entity.event_bus.EventAppRunStatus;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.NetworkUtils;
import com.norronia.yueyue.electric.util.AppInitializer;

import org.greenrobot.eventbus.EventBus;

public class BaseApplication extends Application {
    public static BaseApplication instance;

    static {
        // 微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private int activityCount; // 记录当前app中前台可见activity的数量。
    private boolean inBackground; // 标记当前app是否处于后台。

    /**
     * MultiDex.install must run here, before onCreate, so classes in secondary dex files can be
     * loaded when onCreate starts the SDKs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the later setup steps sees it; StoragePaths' static
        // block, for example, reads BaseApplication.instance.
        instance = this;

        BlurKit.init(this);
        JPushInterface.init(this);

        //获取设备ID
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, ""); // 友盟
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL); // 手动设置页面
        MobclickAgent.setCatchUncaughtExceptions(true);
        AppInitializer.init(this);
        registerActivityCallbacks();
        NetworkUtils.refreshBaseUrl();

        // Android P起，非主进程的WebView使用单独的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName needs API 28, hence the version check.
            // setDataDirectorySuffix must be called before any WebView is created in the process.
            String processName = Application.getProcessName();
            if (!TextUtils.equals(getPackageName(), processName)) { // 判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        GDTAdSdk.init(this, "YOUR_GDT_APP_ID");
        LogUtil.debugWithTag("BaseApplication", "Process ID = " + android.os.Process.myPid() + "  onCreate");

        // The last argument turns Bugly's debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtil.debugWithTag("BaseApplication", "Process ID = " + android.os.Process.myPid() + "  onTerminate");
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts starts and stops rather than resumes and pauses. Moving between
                // activities starts the new one before the old one stops, so the count stays above
                // zero.
                activityCount++;
                // inBackground starts false, so the first launch posts no foreground event; one is
                // posted only after the app has gone to the background.
                if (inBackground) {
                    onAppForeground(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    onAppBackground(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void onAppBackground(Activity activity) {
        inBackground = true;
        // 1 marks background here and 2 marks foreground in onAppForeground.
        EventBus.getDefault().post(new EventAppRunStatus(1));
        LogUtil.logPage(activity.getClass().getSimpleName());
    }

    private void onAppForeground(Activity activity) {
        inBackground = false;
        EventBus.getDefault().post(new EventAppRunStatus(2));
        LogUtil.logPage(activity.getClass().getSimpleName());
    }

    //设备ID
    public static String deviceId;

}
