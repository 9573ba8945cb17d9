/*
 * Opens a QQ chat with the given number. Throws ActivityNotFoundException when QQ is not
 * installed; the caller falls back to its own contact page.
 */
package com.norronia.yueyue.electric.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class QqUtils {

    public static void openChat(Activity activity, String qq) {
        Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
