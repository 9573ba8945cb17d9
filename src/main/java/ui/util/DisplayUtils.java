package ui.util;

import android.content.Context;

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
}
