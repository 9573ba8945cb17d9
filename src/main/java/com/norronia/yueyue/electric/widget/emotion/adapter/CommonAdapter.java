/*
 * Base adapter for lists of any item type. getView obtains a ViewHolder for a recycled or newly
 * inflated row built from layoutId, and the subclass fills that row in bindItem. A null list gives
 * a count of zero. getItem expects a valid index into a non-null list.
 */
package com.norronia.yueyue.electric.widget.emotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Generic adapter that hands row binding to bindItem, with views recycled through ViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    private int layoutId;

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row must have been created through ViewHolder, because its tag is read back
        // as one.
        final ViewHolder holder = ViewHolder.obtain(context, view, viewGroup, layoutId, i);
        bindItem(holder, getItem(i));
        return holder.getRootView();

    }

    public abstract void bindItem(ViewHolder holder, T data);
}
