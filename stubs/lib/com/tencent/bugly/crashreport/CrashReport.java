// Stand-in for Tencent Bugly: the served SDK (4.1.9.3) loads native code and uploads reports to an outside service on init, so crashes are left to the platform here.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
