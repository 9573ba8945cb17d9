/*
 * Binds playlist rows. A playlist with an empty or null id is drawn as the "new playlist" entry,
 * with a fixed title, a red name and the launcher image. Any other playlist shows its title, song
 * count and a rounded poster loaded from its path.
 */
package com.norronia.yueyue.electric.adapter.musicbox;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.image.ImageOptions;

/**
 * 我的歌单适配器
 */

public class MusicBoxAdapter extends BaseQuickAdapter<MusicBox, BaseViewHolder> {

    /**
     * Decides whether the detail button shows; the button's click is still registered on every
     * row.
     */
    boolean showAction = true;

    public MusicBoxAdapter(int layoutResId, boolean showAction) {
        super(layoutResId);
        this.showAction = showAction;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBox item) {
        // Clicks reach the adapter's child click listener whether or not the button is visible.
        helper.addOnClickListener(R.id.my_music_box_item_btn_detail);
        if(TextUtils.isEmpty(item.getId())){
            helper.setText(R.id.my_music_box_item_tv_name,"新建歌单");
            helper.getView(R.id.my_music_box_item_tv_dance_count).setVisibility(View.GONE);
            helper.getView(R.id.my_music_box_item_btn_detail).setVisibility(showAction ? View.VISIBLE : View.GONE);
            helper.setTextColor(R.id.my_music_box_item_tv_name, ContextCompat.getColor(helper.itemView.getContext(),R.color.red_important));
            Glide.with(mContext).load(R.drawable.ic_launcher).into((ImageView) helper.getView(R.id.my_music_box_item_iv_poster));
        }else {
            // Rows are recycled, so this branch must undo the hidden count and red colour the
            // placeholder branch may have set.
            helper.getView(R.id.my_music_box_item_tv_dance_count).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.my_music_box_item_tv_name, ContextCompat.getColor(helper.itemView.getContext(),R.color.main_text_color));
            helper.setText(R.id.my_music_box_item_tv_name,item.getTitle());
            // For example, a dance_num of 12 shows "12首歌曲".
            helper.setText(R.id.my_music_box_item_tv_dance_count,item.getDance_num() + "首歌曲");
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(item.getPath());
            requestBuilder.apply(ImageOptions.getCornerOptions());
            requestBuilder.into((ImageView) helper.getView(R.id.my_music_box_item_iv_poster));
            // The detail button follows showAction, for the "new playlist" row too.
            if(!showAction){
                helper.getView(R.id.my_music_box_item_btn_detail).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.my_music_box_item_btn_detail).setVisibility(View.VISIBLE);
            }
        }
    }
}
