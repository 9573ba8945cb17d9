/*
 * Renders a list of mixed items with a single layout and chooses what to bind from each item's
 * runtime type: news, albums, song lists, daily albums, picture categories and albums, reviewed
 * and local music, and two kinds of category tab. Because every type shares one layout id, each
 * branch touches only the view ids it needs, and the layout must contain the ids for the types
 * actually in the list. selectedPosition picks which category tab gets the skin text colour.
 * String items and unrecognised types bind nothing.
 */
package com.norronia.yueyue.electric.adapter.library;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.entity.normal_entity.LocalMusic;
import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryNews;
import com.norronia.yueyue.electric.entity.normal_entity.my_music.MyMusicAlbumAll;
import com.norronia.yueyue.electric.entity.normal_entity.my_music.MyReviewMusic;
import com.norronia.yueyue.electric.entity.normal_entity.picture.PicAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.picture.PicCate;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.song_list.SearchSongList;
import ui.util.DisplayUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.ui.skin.SkinManager;

import java.util.List;

public class LibraryMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Compared with the holder's adapter position, not a data index; it defaults to 0, so the
     * first row is highlighted until it is set.
     */
    int selectedPosition;//选中的分类下标

    public LibraryMultiAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Does not notify the adapter, so the caller must refresh the old and new rows before the
     * highlight moves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The chain tests types in order, so an item that matched several types would bind only as
        // the first one listed.
        if (item instanceof LibraryNews) {//资讯
            LibraryNews temp = (LibraryNews) item;
            helper.setText(R.id.tv, temp.getHits());
            helper.setText(2131297076, temp.getName());
            helper.setText(R.id.tv_two, temp.getSinger_name());
            RelativeLayout itemLayout = helper.getView(R.id.re_content);
            LinearLayout.LayoutParams rparams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            // Width and height come from the same expression, so the tile is square. For example,
            // a screenWidth of 1920 gives 640 px minus 4dp.
            rparams.width = MainActivity.screenWidth / 3 - DisplayUtils.dpToPxRounded(4.0F);
            rparams.height = MainActivity.screenWidth / 3 - DisplayUtils.dpToPxRounded(4.0F);
            itemLayout.setLayoutParams(rparams);
            ImageView imageView = helper.getView(R.id.iv_circle);
            RequestManager glideApp = Glide.with(mContext);
            // News covers use the circle options, while the other image branches use the corner
            // options.
            glideApp.applyDefaultRequestOptions(ImageOptions.getCircleOptions());
            glideApp.load(temp.getPath()).into(imageView);
        } else if (item instanceof SingerAlbum) {//专辑
            SingerAlbum temp = (SingerAlbum) item;
            helper.setText(R.id.tv_two, temp.getCreatetime());
            // The count gets a 首 suffix; for example, 12 shows as 12首.
            helper.setText(R.id.tv, temp.getDance_num() + "首");
            helper.setText(2131297076, temp.getName());
            RequestManager glideApp = Glide.with(mContext);
            glideApp.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
            glideApp.load(temp.getPath())
                    .into((ImageView) helper.getView(R.id.iv_circle));
        } else if (item instanceof SearchSongList) {//歌单
            SearchSongList temp = (SearchSongList) item;
            // Song lists hide the second line and instead fold the count, singer and hits into the
            // song_list_desc_play string.
            helper.getView(R.id.tv_two).setVisibility(View.GONE);
            helper.setText(R.id.tv, mContext.getString(R.string.song_list_desc_play, temp.getDance_num(),
                    temp.getSinger_name(), temp.getHits()));
            helper.setText(2131297076, temp.getName());
            RequestManager glideApp = Glide.with(mContext);
            glideApp.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
            glideApp.load(temp.getPath())
                    .into((ImageView) helper.getView(R.id.iv_circle));
        } else if (item instanceof DailyAlbum) {
            DailyAlbum temp = (DailyAlbum) item;
            helper.setText(R.id.tv, temp.getHits());
            helper.setText(2131297076, temp.getName());
            helper.setText(R.id.tv_two, temp.getSinger_name());
            RequestManager glideApp = Glide.with(mContext);
            glideApp.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
            glideApp.load(temp.getPath())
                    .into((ImageView) helper.getView(R.id.iv_circle));
        } else if (item instanceof PicCate) {//图片分类
            PicCate temp = (PicCate) item;
            CompoundButton checkBox = helper.getView(R.id.mCheckBox);
            checkBox.setText(temp.getName());
            // The checked state follows the PicCate's own selected flag, not selectedPosition.
            checkBox.setChecked(temp.isSelected());
        } else if (item instanceof PicAlbum) {//图片专辑
            RelativeLayout itemLayout = helper.getView(R.id.re_content);
            LinearLayout.LayoutParams rparams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            itemLayout.setLayoutParams(rparams);
            PicAlbum temp = (PicAlbum) item;
            // The count gets a 张 suffix; for example, a num of 8 shows 8张.
            helper.setText(R.id.tv_tag, temp.getNum() + "张");
            helper.setText(R.id.tv_title, temp.getName());
            helper.setText(R.id.tv_singer, temp.getSinger_name());
            RequestManager glideApp = Glide.with(mContext);
            glideApp.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
            glideApp.load(temp.getPath())
                    .into((ImageView) helper.getView(R.id.iv_circle));
            // The singer avatar loads through ViewUtils.loadImage, while the cover above uses the
            // corner options.
            ViewUtils.loadImage(mContext,
                    (ImageView) helper.getView(R.id.iv_avatar),
                    temp.getSinger_path());
        } else if (item instanceof String) {
            //字符串项无需绑定
        } else if (item instanceof MyReviewMusic) {
            MyReviewMusic music = (MyReviewMusic) item;
            TextView tv_title = helper.getView(2131297083);
            TextView tv_desc = helper.getView(R.id.tv_desc);
            tv_title.setText(music.getName());
            tv_desc.setText(music.getSinger_name());
        } else if (item instanceof LibraryCategoryAll) {//所有分类
            LibraryCategoryAll category = (LibraryCategoryAll) item;
            TextView tv = helper.getView(R.id.mCheckBox);
            tv.setText(category.getName());
            // Both branches set a colour on every bind, so a recycled view never keeps an earlier
            // highlight: a match gets the skin text colour, and any other row gets
            // R.color._787878.
            if (helper.getAdapterPosition() == selectedPosition) {
                SkinManager.getInstance().applyTextColor(tv);
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color._787878));
            }
        } else if (item instanceof MyMusicAlbumAll) {
            MyMusicAlbumAll category = (MyMusicAlbumAll) item;
            TextView tv = helper.getView(R.id.mCheckBox);
            tv.setText(category.getName());
            if (helper.getAdapterPosition() == selectedPosition) {
                SkinManager.getInstance().applyTextColor(tv);
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color._787878));
            }
        } else if (item instanceof LocalMusic) {//本机音乐
            LocalMusic music = (LocalMusic) item;
            TextView tv_title = helper.getView(2131297083);
            TextView tv_desc = helper.getView(R.id.tv_desc);
            // Local music shows its title and artist fields where the other music rows show a name
            // and singer.
            tv_title.setText(music.getTitle());
            tv_desc.setText(music.getArtist());
        }
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        // Only passes through to BaseQuickAdapter; selectedPosition is not reset, so it keeps its
        // value across new data.
        super.setNewData(data);
    }
}
