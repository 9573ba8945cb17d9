/*
 * Binds three views from the fragment's layout to the fragment's list, refresh-layout and loading
 * fields, and clears them again. bind looks up each id in the source as a required view and casts
 * it to the field's type. unbind nulls the same three fields, so the fragment stops holding views
 * after they are gone.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.inter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class RankingCommonFragment$$ViewBinder<T extends RankingCommonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296343, "field 'bga_singer_hot'");
    target.bga_singer_hot = finder.castView(view, 2131296343, "field 'bga_singer_hot'");
    view = finder.findRequiredView(source, 2131296912, "field 'rv_singer_hot'");
    target.rv_singer_hot = finder.castView(view, 2131296912, "field 'rv_singer_hot'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
  }

  @Override
  public void unbind(T target) {
    target.bga_singer_hot = null;
    target.rv_singer_hot = null;
    target.load_view = null;
  }
}
