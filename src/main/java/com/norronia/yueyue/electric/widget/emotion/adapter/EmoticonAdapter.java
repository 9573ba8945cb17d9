/*
 * Base adapter over a list of emoticon names that shares a LayoutInflater with subclasses and
 * leaves getView to them.
 */
package com.norronia.yueyue.electric.widget.emotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class EmoticonAdapter extends BaseAdapter {
    protected LayoutInflater inflater;
    protected List<String> items = new ArrayList<>();

    public EmoticonAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        // A null or empty list leaves the field's own empty list in place, so getCount never sees
        // null. A non-empty list is kept by reference.
        if (items != null && items.size() > 0) {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
