/*
 * Wraps an item view as a RecyclerView holder, keeping no child view references.
 */
package com.norronia.yueyue.electric.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 空白 ViewHolder(占位符) */
public class BlankViewHolder extends RecyclerView.ViewHolder {


    public BlankViewHolder(View itemView) {
        super(itemView);
    }
}
