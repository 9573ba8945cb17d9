/*
 * Reads colours and dimensions from the application's resources, so callers need no Context.
 */
package com.norronia.yueyue.electric.util;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;

import com.norronia.yueyue.electric.application.BaseApplication;

public class ResUtils {

    /**
     * Dimension in whole pixels.
     */
    public static int getDimenPixels(@DimenRes int id) {
        return BaseApplication.instance.getResources().getDimensionPixelSize(id);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(BaseApplication.instance, id);
    }
}
