/*
 * Wires the library fragment's seven annotated view fields to their views by layout id, and nulls
 * them again on unbind. bind throws if an id is missing from the inflated layout or if a view is
 * not of its field's type. No click listeners are set here; the fragment installs its own after
 * binding.
 */
package com.norronia.yueyue.electric.fragment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class LibraryFragment$$ViewBinder<T extends LibraryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu'");
        target.iv_menu = view;
        view = (View) finder.findRequiredView(source, R.id.rl_title_view2, "field 'rl_title_view2'");
        target.rl_title_view2 = view;
        view = (View) finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
        target.rl_search = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'rl_search'");
        view = (View) finder.findRequiredView(source, R.id.iv_goto_play, "field 'iv_goto_play'");
        target.iv_goto_play = (ImageView) finder.castView(view, R.id.iv_goto_play, "field 'iv_goto_play'");
        view = (View) finder.findRequiredView(source, R.id.bga_recommend, "field 'bga_recommend'");
        target.bga_recommend = (BGARefreshLayout) finder.castView(view, R.id.bga_recommend, "field 'bga_recommend'");
        view = (View) finder.findRequiredView(source, R.id.load_view, "field 'load_view'");
        target.load_view = (LoadView) finder.castView(view, R.id.load_view, "field 'load_view'");
        view = (View) finder.findRequiredView(source, R.id.rv_recommend, "field 'rv_recommend'");
        target.rv_recommend = (RecyclerView) finder.castView(view, R.id.rv_recommend, "field 'rv_recommend'");
    }

    @Override
    public void unbind(T target) {
        target.iv_menu = null;
        target.rl_title_view2 = null;
        target.rl_search = null;
        target.iv_goto_play = null;
        target.bga_recommend = null;
        target.load_view = null;
        target.rv_recommend = null;
    }
}
