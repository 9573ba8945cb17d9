// Stand-in for Umeng common SDK: the served SDK (common 9.8.9) fails bytecode verification under Robolectric and reports to an outside service, so analytics stay off here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
