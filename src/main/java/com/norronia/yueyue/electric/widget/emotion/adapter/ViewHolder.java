package com.norronia.yueyue.electric.widget.emotion.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a row's inflated root view and a cache of child views by id, and is stored as the root's
 * tag so recycled rows return the same holder. obtain inflates a new row when no view is passed,
 * and otherwise reuses the tagged holder and updates its position. findView searches the tree once
 * per id and then serves the view from the SparseArray.
 */
public class ViewHolder {
    private View rootView;
    protected int position;
    private SparseArray<View> views;

    public ViewHolder(Context context, ViewGroup viewGroup, int layoutRes, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        // With attachToRoot false, the parent's layout params are used but adding the view to the
        // parent is left to the AdapterView.
        rootView = LayoutInflater.from(context).inflate(layoutRes, viewGroup, false);
        // obtain relies on this tag, and a view tagged with anything else fails the cast there.
        rootView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View view, ViewGroup viewGroup, int layoutId, int position) {
        if (view == null) {
            return new ViewHolder(context, viewGroup, layoutId, position);
        } else {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.position = position;
            return holder;
        }
    }

    public int getPosition() {
        return position;
    }



    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = rootView.findViewById(viewId);
            // An id that is not found caches null, so later lookups for it search the tree again.
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view, or a
        // ClassCastException surfaces at the call site.
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }
}
