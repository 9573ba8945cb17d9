/*
 * Looks up each view the home fragment keeps by its layout id, casts it to the field's declared
 * type and stores it on the fragment, then clears the same fields on unbind. bind needs an
 * inflated hierarchy that contains every listed id. A missing id or a view of the wrong type makes
 * the finder throw, quoting the field description, so layout ids and field types must change
 * together. The four shortcut entries also get click listeners that all forward to the fragment's
 * single onViewClicked, which has to tell them apart by the clicked view's id.
 */
package com.norronia.yueyue.electric.fragment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.banner.Banner;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.LabelsView;
import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.scrollview.MyScrollView;

/**
 * T is generic, so a subclass of HomeFragment can be bound by this same binder.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures the final target rather
        // than this variable, so reassigning it afterwards does not change where clicks go.
        View view;
        // Fields declared as plain View are assigned directly without castView, because no
        // narrowing is needed.
        view = (View) finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu'");
        target.iv_menu = view;
        view = (View) finder.findRequiredView(source, R.id.rl_title_view2, "field 'rl_title_view2'");
        target.rl_title_view2 = view;
        view = (View) finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
        target.rl_search = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'rl_search'");
        view = (View) finder.findRequiredView(source, R.id.iv_goto_play, "field 'iv_goto_play'");
        target.iv_goto_play = (ImageView) finder.castView(view, R.id.iv_goto_play, "field 'iv_goto_play'");
        view = (View) finder.findRequiredView(source, R.id.msv_library, "field 'msv_library'");
        target.msv_library = (MyScrollView) finder.castView(view, R.id.msv_library, "field 'msv_library'");
        view = (View) finder.findRequiredView(source, R.id.bga_library, "field 'bga_library'");
        target.bga_library = (BGARefreshLayout) finder.castView(view, R.id.bga_library, "field 'bga_library'");
        view = (View) finder.findRequiredView(source, R.id.view_flow_header, "field 'view_flow_header'");
        target.view_flow_header = (Banner) finder.castView(view, R.id.view_flow_header, "field 'view_flow_header'");
        view = (View) finder.findRequiredView(source, R.id.home_hot_song_list_more, "field 'home_hot_song_list_more'");
        target.home_hot_song_list_more = view;
        view = (View) finder.findRequiredView(source, R.id.rv_home_hot_song_list, "field 'rv_home_hot_song_list'");
        target.rv_home_hot_song_list = (RecyclerView) finder.castView(view, R.id.rv_home_hot_song_list, "field 'rv_home_hot_song_list'");
        view = (View) finder.findRequiredView(source, R.id.home_recommend_dj, "field 'home_recommend_dj'");
        target.home_recommend_dj = view;
        view = (View) finder.findRequiredView(source, R.id.rv_library_news, "field 'rv_library_news'");
        target.rv_library_news = (RecyclerView) finder.castView(view, R.id.rv_library_news, "field 'rv_library_news'");
        view = (View) finder.findRequiredView(source, R.id.load_view, "field 'load_view'");
        target.load_view = (LoadView) finder.castView(view, R.id.load_view, "field 'load_view'");
        view = (View) finder.findRequiredView(source, R.id.labels_view, "field 'labels_view'");
        target.labels_view = (LabelsView) finder.castView(view, R.id.labels_view, "field 'labels_view'");
        view = (View) finder.findRequiredView(source, R.id.rl_home_banner, "field 'rl_home_banner'");
        target.rl_home_banner = (RelativeLayout) finder.castView(view, R.id.rl_home_banner, "field 'rl_home_banner'");
        // The description names both the field and the method, so a missing-view error points at
        // both bindings on this id.
        view = (View) finder.findRequiredView(source, R.id.ctv_today_recommend, "field 'ctvTodayRecommend' and method 'onViewClicked'");
        target.ctvTodayRecommend = (RelativeLayout) finder.castView(view, R.id.ctv_today_recommend, "field 'ctvTodayRecommend'");
        // The listener goes on the looked-up view itself. Taps pass through Butter Knife's
        // debouncing base class, which filters rapid repeat clicks, before reaching onViewClicked
        // with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This text view is bound for field access only and gets no listener, unlike the four ctv_
        // entries around it.
        view = (View) finder.findRequiredView(source, R.id.tv_today_recommend, "field 'tvTodayRecommend'");
        target.tvTodayRecommend = (TextView) finder.castView(view, R.id.tv_today_recommend, "field 'tvTodayRecommend'");
        // Same field-plus-listener pattern as ctv_today_recommend. Every shortcut shares one
        // handler method.
        view = (View) finder.findRequiredView(source, R.id.ctv_music_ranking, "field 'ctvMusicRanking' and method 'onViewClicked'");
        target.ctvMusicRanking = (CustomDrawableTextView) finder.castView(view, R.id.ctv_music_ranking, "field 'ctvMusicRanking'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ctv_month_download, "field 'ctvMonthDownload' and method 'onViewClicked'");
        target.ctvMonthDownload = (CustomDrawableTextView) finder.castView(view, R.id.ctv_month_download, "field 'ctvMonthDownload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ctv_gold_recharge, "field 'ctvGoldRecharge' and method 'onViewClicked'");
        target.ctvGoldRecharge = (CustomDrawableTextView) finder.castView(view, R.id.ctv_gold_recharge, "field 'ctvGoldRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls exactly the nineteen fields bind assigned, so the fragment keeps no view references
     * after teardown. Listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.iv_menu = null;
        target.rl_title_view2 = null;
        target.rl_search = null;
        target.iv_goto_play = null;
        target.msv_library = null;
        target.bga_library = null;
        target.view_flow_header = null;
        target.home_hot_song_list_more = null;
        target.rv_home_hot_song_list = null;
        target.home_recommend_dj = null;
        target.rv_library_news = null;
        target.load_view = null;
        target.labels_view = null;
        target.rl_home_banner = null;
        target.ctvTodayRecommend = null;
        target.tvTodayRecommend = null;
        target.ctvMusicRanking = null;
        target.ctvMonthDownload = null;
        target.ctvGoldRecharge = null;
    }
}
