/*
 * Opens LoginActivity from the application context, so no Activity is needed to call it.
 */
package com.norronia.yueyue.electric.util;

import android.content.Intent;

import com.norronia.yueyue.electric.activity.login.LoginActivity;
import com.norronia.yueyue.electric.application.BaseApplication;

public class LoginHelper {

    public static void startLoginActivity() {
        Intent intent = new Intent(BaseApplication.instance, LoginActivity.class);
        intent.setPackage(BaseApplication.instance.getPackageName());
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.instance.startActivity(intent);
    }
}
