/*
 * Holds the cover image, avatar, menu icon and name text of an image row, found once at
 * construction so binding code reaches them through public fields.
 */
package com.norronia.yueyue.electric.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

/** 图片ViewHolder */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    /** 大图 */
    public ImageView coverImage;
    /** 名称 */
    public TextView nameText;
    /** 头像 */
    public ImageView avatarImage;
    /** 菜单 */
    public ImageView menuImage;

    public ImageViewHolder(View itemView) {
        super(itemView);

        LinearLayout containerLayout = itemView.findViewById(R.id.layout_container);
        // Every lookup runs against the given item view; a field is null if its id is missing from
        // that layout.
        coverImage = itemView.findViewById(R.id.image_cover);
        avatarImage = itemView.findViewById(R.id.image_avatar);
        menuImage = itemView.findViewById(R.id.image_menu);
        nameText =  itemView.findViewById(R.id.usernameText);

    }
}
