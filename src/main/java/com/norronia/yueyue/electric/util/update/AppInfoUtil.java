/*
 * App-wide facts and the clipboard, through the application context.
 */
package com.norronia.yueyue.electric.util.update;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.widget.ToastUtil;

public class AppInfoUtil {

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(String text) {
        // The application context is used, so no screen has to be passed or kept.
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.instance
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held; the toast follows every call.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.instance.showMessage("复制成功");
    }

    public static String getPackageName() {
        return BaseApplication.instance.getPackageName();
    }
}
