/*
 * Finds the radio group and the view pager inside SearchCommonFragment's layout and stores them on
 * its fields. findRequiredView makes a missing id fail while binding, and unbind sets both fields
 * back to null.
 */
package com.norronia.yueyue.electric.fragment.fragment.search;

import android.view.View;

public class SearchCommonFragment$$ViewBinder<T extends com.norronia.yueyue.electric.fragment.fragment.search.SearchCommonFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131296863, "field 'rg_singer'"), 2131296863, "field 'rg_singer'");
    target.rg_singer = (android.widget.RadioGroup) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131297197, "field 'vp_singer'"), 2131297197, "field 'vp_singer'");
    target.vp_singer = (com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager) view;
  }

  /**
   * Clears both fields that bind set.
   */
  @Override public void unbind(T target) {
    target.rg_singer = null;
    target.vp_singer = null;
  }
}
