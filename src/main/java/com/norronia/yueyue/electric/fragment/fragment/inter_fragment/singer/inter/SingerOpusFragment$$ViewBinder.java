/*
 * Wires the fragment's view field for ButterKnife: bind looks up the required view by id in the
 * source and casts it into rv_singer_hot, and unbind sets that field back to null.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

public class SingerOpusFragment$$ViewBinder<T extends SingerOpusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.rv_singer_hot = finder.castView((View) finder.findRequiredView(source, 2131296934, "field 'rv_singer_hot'"), 2131296934, "field 'rv_singer_hot'");
  }

  @Override public void unbind(T target) {
    target.rv_singer_hot = null;
  }
}
