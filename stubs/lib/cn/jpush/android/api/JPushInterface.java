// Stand-in for JPush: the push service cannot be reached here, so no device is registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }
}
