/*
 * Copies three views out of a layout into a SingerHotFragment's fields by view ID, and clears them
 * again. bind looks up each ID as a required view and casts it to the field's type. unbind sets
 * the same three fields to null.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class SingerHotFragment$$ViewBinder<T extends SingerHotFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.bga_singer_hot = finder.castView(finder.<View>findRequiredView(source, 2131296343, "field 'bga_singer_hot'"), 2131296343, "field 'bga_singer_hot'");
    target.rv_singer_hot = finder.castView(finder.<View>findRequiredView(source, 2131296912, "field 'rv_singer_hot'"), 2131296912, "field 'rv_singer_hot'");
    target.load_view = finder.castView(finder.<View>findRequiredView(source, 2131296752, "field 'load_view'"), 2131296752, "field 'load_view'");
  }

  /**
   * Runs on unbind so the fragment no longer holds the views once they are gone.
   */
  @Override public void unbind(T target) {
    target.bga_singer_hot = null;
    target.rv_singer_hot = null;
    target.load_view = null;
  }
}
