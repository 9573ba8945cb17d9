package com.norronia.yueyue.electric.widget.emotion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.util.AppInitializer;

import java.util.List;

/**
 * Shows each emoticon name as its image, looked up in AppInitializer.emoticonResources. Row views
 * are reused through a holder kept in the view's tag.
 */
public class EmoticonGridAdapter extends EmoticonAdapter {

    public EmoticonGridAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmoticonHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the item layout's root layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.item_emoticon_gridview, null);
            holder = new EmoticonHolder();
            holder.icon = convertView.findViewById(R.id.iv_emoticon);
            convertView.setTag(holder);
        } else {
            holder = (EmoticonHolder) convertView.getTag();
        }
        String name = (String) getItem(position);
        // The map's Integer is unboxed here, so a name with no resource entry throws
        // NullPointerException. The span code in the text views guards this with containsKey.
        int resId = AppInitializer.emoticonResources.get(name);
        holder.icon.setImageResource(resId);
        return convertView;
    }

    class EmoticonHolder {
        ImageView icon;
    }
}
