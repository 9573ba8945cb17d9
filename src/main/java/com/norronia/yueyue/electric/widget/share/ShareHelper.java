/*
 * Opens the share panel (SharePopupWindow) at the bottom of the screen. The two flags tell the
 * screens that a share was started: MainActivity and RetailShareActivity close the share's
 * loading dialog and clear the flag when the user comes back to them.
 */
package com.norronia.yueyue.electric.widget.share;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.norronia.yueyue.electric.widget.popup.SharePopupWindow;

public class ShareHelper {
    public static boolean sharing;
    public static boolean showingShareDialog;

    /**
     * type as SharePopupWindow reads it: "0" shares everything with dz, "1" without dz, "2" only
     * the url and the images.
     */
    public static void share(Activity activity, View anchor, String url, String type, String thumbUrl,
                             String title, String imageUrl, String text, String userId, String dz) {
        if (activity == null) {
            return;
        }
        SharePopupWindow popupWindow = new SharePopupWindow(activity, anchor, title, type, text, url,
                imageUrl, thumbUrl, userId, dz);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        sharing = true;
        showingShareDialog = true;
    }
}
