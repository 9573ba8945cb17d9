/*
 * Holder that only wraps its item view; binding code gets nothing beyond itemView.
 */
package com.norronia.yueyue.electric.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 不持有子控件的 ViewHolder */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
