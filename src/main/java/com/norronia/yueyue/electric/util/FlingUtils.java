/*
 * Stops a list's running fling, so a reload does not keep scrolling over the new items.
 */
package com.norronia.yueyue.electric.util;

import android.support.v7.widget.RecyclerView;

public class FlingUtils {

    public static void stopFling(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }
}
