package ui.util;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtils {
    static float density = 0;
    
    /**
     * Density is read from the first context and then cached for every later call; the result is
     * rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int)(dp * density + 0.5f);
    }

    /**
     * Same rounding as dpToPx, with the display density of the system resources, so no Context
     * is needed.
     */
    public static int dpToPxRounded(float dp) {
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
