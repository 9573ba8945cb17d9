/*
 * Keeps LinearLayoutManager's layout unchanged except that an IndexOutOfBoundsException thrown
 * while laying out children is printed and dropped, leaving the children as the failed pass left
 * them.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据变了却没及时通知时，RecyclerView 布局会抛 IndexOutOfBoundsException（Inconsistency detected）；这里吞掉它，下次通知后再布局。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only this exception type is caught; anything else still propagates.
            e.printStackTrace();
        }
    }
}
