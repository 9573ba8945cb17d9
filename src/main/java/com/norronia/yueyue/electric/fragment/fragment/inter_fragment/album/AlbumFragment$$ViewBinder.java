/*
 * Binds the album screen's views to fields of an AlbumFragment and later clears them. bind looks
 * up each view by its resource id in source through the ButterKnife finder, casts it to the
 * field's declared type and stores it on the target. unbind sets those same fields back to null.
 * The two methods must be kept in step: a field added to bind but not to unbind keeps its view
 * reachable after the fragment's views are gone.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.scrollAbleLayout.ScrollableLayout;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

public class AlbumFragment$$ViewBinder<T extends AlbumFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is a required one, so the layout behind source must contain every id listed
     * here. The quoted text names the field in the error the finder reports when an id is absent
     * or has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder,final T target, Object source) {

        // Fields declared as plain View need no castView step, since any found view already has
        // that type.
        target.tv_cover = (View) finder.findRequiredView(source, R.id.tv_cover, "field 'tv_cover'");



        // For typed fields the view is found first and then passed to castView with the same id
        // and description, so a layout entry of the wrong class fails here rather than at a later
        // use.
        target.sll = (ScrollableLayout) finder.castView((View) finder.findRequiredView(source, R.id.sll, "field 'sll'"),
                R.id.sll, "field 'sll'");



        target.iv_top_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_top_bg,
                "field 'iv_top_bg'"), R.id.iv_top_bg, "field 'iv_top_bg'");



        target.rl_title_view = (View) finder.findRequiredView(source, R.id.rl_title_view, "field 'rl_title_view'");



        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back,
                "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");



        target.tv_title_view_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_view_name,
                "field 'tv_title_view_name'"), R.id.tv_title_view_name, "field 'tv_title_view_name'");



        target.iv_goto_play = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_goto_play,
                "field 'iv_goto_play'"), R.id.iv_goto_play, "field 'iv_goto_play'");



        target.iv_album_path = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_album_path,
                "field 'iv_album_path'"), R.id.iv_album_path, "field 'iv_album_path'");



        target.tv_album_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_album_name,
                "field 'tv_album_name'"), R.id.tv_album_name, "field 'tv_album_name'");



        target.iv_singer_path = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_singer_path,
                "field 'iv_singer_path'"), R.id.iv_singer_path, "field 'iv_singer_path'");



        target.tv_singer_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_singer_name,
                "field 'tv_singer_name'"), R.id.tv_singer_name, "field 'tv_singer_name'");



        target.tv_intro = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_intro,
                "field 'tv_intro'"), R.id.tv_intro, "field 'tv_intro'");



        // Despite its iv_ prefix this field holds a CustomDrawableTextView, so the layout element
        // with this id must be that class.
        target.iv_play_collection = (CustomDrawableTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_play_collection, "field 'iv_play_collection'"), R.id.iv_play_collection,
                "field 'iv_play_collection'");



        target.vp_singer = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_singer,
                "field 'vp_singer'"), R.id.vp_singer, "field 'vp_singer'");



        target.load_view = (LoadView) finder.castView((View) finder.findRequiredView(source, R.id.load_view,
                "field 'load_view'"), R.id.load_view, "field 'load_view'");



        target.ll_play_all = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_play_all,
                "field 'll_play_all'"), R.id.ll_play_all, "field 'll_play_all'");



        target.iv_download = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_download,
                "field 'iv_download'"), R.id.iv_download, "field 'iv_download'");



        target.iv_play_list = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_play_list,
                "field 'iv_play_list'"), R.id.iv_play_list, "field 'iv_play_list'");



        target.iv_play_all = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_play_all, "field 'iv_play_all'"), R.id.iv_play_all, "field 'iv_play_all'");



        // The type here must stay MySlidingPaneLayout, the pane type the slide controllers in this
        // package accept in their constructors.
        target.mySlidingPaneLayout = (MySlidingPaneLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.mySlidingPaneLayout, "field 'mySlidingPaneLayout'"),
                R.id.mySlidingPaneLayout, "field 'mySlidingPaneLayout'");

    }


    /**
     * Called when the target's views are released. Nulling every bound field lets those views be
     * collected, and any later use of a field fails with a null reference instead of touching a
     * detached view.
     */
    @Override
    public void unbind(T target) {

        target.tv_cover = null;

        target.sll = null;

        target.iv_top_bg = null;

        target.rl_title_view = null;

        target.iv_back = null;

        target.tv_title_view_name = null;

        target.iv_goto_play = null;

        target.iv_album_path = null;

        target.tv_album_name = null;

        target.iv_singer_path = null;

        target.tv_singer_name = null;

        target.tv_intro = null;

        target.iv_play_collection = null;

        target.vp_singer = null;

        target.load_view = null;

        target.ll_play_all = null;

        target.iv_download = null;

        target.iv_play_list = null;

        target.iv_play_all = null;

        target.mySlidingPaneLayout = null;

    }
}
