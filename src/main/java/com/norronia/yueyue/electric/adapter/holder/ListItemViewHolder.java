/*
 * Holds a row's container, icon and label, looked up once from the item view and exposed as public
 * fields for binding code.
 */
package com.norronia.yueyue.electric.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

/** 一般列表 ViewHolder */
public class ListItemViewHolder extends RecyclerView.ViewHolder {
    /** 容器 */
    public LinearLayout container;
    /** 图片 */
    public ImageView iconView;
    /** 名称 */
    public TextView labelText;

    public ListItemViewHolder(View itemView) {
        super(itemView);

        // An id missing from the layout leaves the matching field null.
        container =  itemView.findViewById(R.id.container);
        iconView =  itemView.findViewById(R.id.item_icon);
        labelText =  itemView.findViewById(R.id.item_label);

    }
}
