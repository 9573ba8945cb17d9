/*
 * Binds review rows for either songs or albums, choosing the branch by each item's runtime type.
 * An item of any other type leaves its row unbound. The layout given to the constructor must hold
 * the view ids of the branch that its items use.
 */
package com.norronia.yueyue.electric.adapter.myreview;

import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.normal_entity.my_music.MyReviewMusic;
import com.norronia.yueyue.electric.entity.normal_entity.my_music.music_album.MyReviewMusicAlbum;

/**
 * T is unbounded, so nothing at compile time keeps items to the two handled types.
 */
public class MyReviewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public MyReviewAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if(item instanceof MyReviewMusic){
            MyReviewMusic music = (MyReviewMusic) item;
            TextView my_music_index = helper.getView(R.id.item_tv_1);
            TextView my_music_name_tv = helper.getView(R.id.item_tv_2);
            TextView my_music_singer_tv = helper.getView(R.id.item_tv_3);
            TextView my_music_hits_tv = helper.getView(R.id.item_tv_4);
            TextView my_music_time_tv = helper.getView(R.id.item_tv_5);
            ImageView my_music_iv = helper.getView(R.id.my_music_iv);
            ImageView session_like_iv = helper.getView(R.id.session_like_iv);

            // The song index is the adapter position as-is, so the first row shows "0", unlike the
            // album branch below.
            my_music_index.setText(helper.getAdapterPosition() + "");
            my_music_name_tv.setText(music.getName());
            my_music_singer_tv.setText(music.getSinger_name());
            // For example, 30 hits shows "30次".
            my_music_hits_tv.setText(music.getHits() + "次");
            my_music_time_tv.setText(music.getBest_createtime());

            // Clicks on the song icon and the like icon go to the adapter's child click listener.
            helper.addOnClickListener(R.id.my_music_iv);
            helper.addOnClickListener(R.id.session_like_iv);

        }else if(item instanceof MyReviewMusicAlbum){
            MyReviewMusicAlbum musicAlbum = (MyReviewMusicAlbum) item;
            TextView session_album_music_index_tv = helper.getView(R.id.session_album_music_index_tv);
            ImageView session_album_iv = helper.getView(R.id.session_album_iv);
            TextView session_album_name_tv = helper.getView(R.id.session_album_name_tv);
            TextView session_album_time_tv = helper.getView(R.id.session_album_time_tv);

            // Albums are centre-cropped, and the default image stands in while loading and on
            // failure.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop()
                    .placeholder(R.drawable.defaultimg)
                    .error(R.drawable.defaultimg);

            RequestManager requestManager = Glide.with(mContext);
            // The options become defaults of this request manager rather than of one request only.
            requestManager.applyDefaultRequestOptions(requestOptions);
            RequestBuilder<Drawable> requestBuilder = requestManager.load(musicAlbum.getPath());

            requestBuilder.into(session_album_iv);
            session_album_music_index_tv.setVisibility(View.VISIBLE);
            // One is added, so position 0 shows "1".
            session_album_music_index_tv.setText((helper.getAdapterPosition() + 1) + "");
            session_album_name_tv.setText(musicAlbum.getName());
            session_album_time_tv.setText(musicAlbum.getCreatetime());
            // Only the "more" button reports clicks for album rows.
            helper.addOnClickListener(R.id.session_album_more);
        }
    }
}
