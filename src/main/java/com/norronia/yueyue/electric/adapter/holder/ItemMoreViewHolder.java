/*
 * Keeps the ItemMoreView both as the holder's item view and as a typed field, so callers use it
 * without casting.
 */
package com.norronia.yueyue.electric.adapter.holder;

import android.support.v7.widget.RecyclerView;

import com.norronia.yueyue.electric.widget.ItemMoreView;

/**更多页面ViewHolder*/
public class ItemMoreViewHolder extends RecyclerView.ViewHolder {
    /**更多页面itemView*/
    public ItemMoreView moreView;

    public ItemMoreViewHolder(ItemMoreView moreView) {
        super(moreView);
        this.moreView = moreView;
    }
}
