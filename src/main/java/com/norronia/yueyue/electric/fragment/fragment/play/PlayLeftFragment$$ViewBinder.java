/*
 * Sets the six view fields of the singer side page fragment from its layout and clears them again.
 * bind finds each view by id under source, fails on any missing one, and casts it to the field's
 * type. unbind nulls the same six fields.
 */
package com.norronia.yueyue.electric.fragment.fragment.play;

import android.view.View;

import butterknife.ButterKnife;

public class PlayLeftFragment$$ViewBinder<T extends PlayLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
    view = finder.findRequiredView(source, 2131296643, "field 'iv_path'");
    target.iv_path = finder.castView(view, 2131296643, "field 'iv_path'");
    view = finder.findRequiredView(source, 2131297055, "field 'tv_name'");
    target.tv_name = finder.castView(view, 2131297055, "field 'tv_name'");
    view = finder.findRequiredView(source, 2131297057, "field 'tv_zuopin_hits'");
    target.tv_zuopin_hits = finder.castView(view, 2131297057, "field 'tv_zuopin_hits'");
    view = finder.findRequiredView(source, 2131297054, "field 'tv_fans_follow'");
    target.tv_fans_follow = finder.castView(view, 2131297054, "field 'tv_fans_follow'");
    view = finder.findRequiredView(source, 2131296900, "field 'rv_news'");
    target.rv_news = finder.castView(view, 2131296900, "field 'rv_news'");
  }

  /**
   * The fragment reaches this through ButterKnife.unbind in onDestroyView. After it runs, these
   * fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.load_view = null;
    target.iv_path = null;
    target.tv_name = null;
    target.tv_zuopin_hits = null;
    target.tv_fans_follow = null;
    target.rv_news = null;
  }
}
