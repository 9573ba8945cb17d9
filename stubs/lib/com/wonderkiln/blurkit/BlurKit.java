// Stand-in for BlurKit: only init() is called, and the app blurs its bitmaps itself (BitmapUtils), so there is nothing to set up.
package com.wonderkiln.blurkit;

import android.content.Context;

public class BlurKit {
    public static void init(Context context) {
    }
}
