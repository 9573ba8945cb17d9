/*
 * Holds four icon views and four text views found once in a detail row's item view, so binding
 * code sets them through public fields instead of repeated lookups.
 */
package com.norronia.yueyue.electric.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

/** 详情 ViewHolder */
public class DetailViewHolder extends RecyclerView.ViewHolder {
    /** 描述1 */
    public TextView firstText;
    /** 图标1 */
    public ImageView firstIcon;
    /** 图标2 */
    public ImageView secondIcon;
    /** 描述2 */
    public TextView secondText;
    /** 图标3 */
    public ImageView thirdIcon;
    /** 描述3 */
    public TextView thirdText;
    /** 分类 */
    public TextView fourthText;
    /** 图标4 */
    public ImageView fourthIcon;

    public DetailViewHolder(View itemView) {
        super(itemView);
        // Each field gets null if the inflated layout has no view with that id, so the layout
        // passed in must contain all eight ids.
        firstIcon =  itemView.findViewById(R.id.image_icon1);
        secondIcon =  itemView.findViewById(R.id.image_icon2);
        firstText =  itemView.findViewById(R.id.text_description1);
        thirdIcon =  itemView.findViewById(R.id.image_icon3);
        thirdText =  itemView.findViewById(R.id.text_description3);
        secondText =  itemView.findViewById(R.id.text_description2);
        fourthText =  itemView.findViewById(R.id.tv_category);
        fourthIcon =  itemView.findViewById(R.id.image_icon4);
    }
}
