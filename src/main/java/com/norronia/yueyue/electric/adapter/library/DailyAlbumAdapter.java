/*
 * Binds each DailyAlbum to a row inflated from the layout id given to the constructor: the album
 * name goes to the title view, the dance count with a 首 suffix goes to a second text view, and the
 * cover path is loaded into the image view through Glide with the corner request options.
 */
package com.norronia.yueyue.electric.adapter.library;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.ui.skin.SkinManager;

public class DailyAlbumAdapter extends BaseQuickAdapter<DailyAlbum, BaseViewHolder> {

    public DailyAlbumAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        SkinManager.getInstance().getSkinColor();
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyAlbum item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView imageView = helper.getView(R.id.image);
        TextView tv = helper.getView(2131297046);
        tv.setText(item.getDance_num() + "首");
        tv_title.setText(item.getName());
        RequestManager glideApp = Glide.with(mContext);
        // The corner options are set as defaults on the context's request manager before load, so
        // the request built next picks them up.
        glideApp.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
        glideApp.load(item.getPath()).into(imageView);
    }
}
