/*
 * Finds the history list and the clear-all text view inside SearchHotFragment's layout and stores
 * them on its fields. findRequiredView makes a missing id fail while binding, and unbind sets both
 * fields back to null.
 */
package com.norronia.yueyue.electric.fragment.fragment.search;

import android.view.View;

public class SearchHotFragment$$ViewBinder<T extends com.norronia.yueyue.electric.fragment.fragment.search.SearchHotFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131296911, "field 'rv_search_hot'"), 2131296911, "field 'rv_search_hot'");
    target.rv_search_hot = (android.support.v7.widget.RecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131297034, "field 'tv_clear_history'"), 2131297034, "field 'tv_clear_history'");
    target.tv_clear_history = (android.widget.TextView) view;
  }

  /**
   * Clears both fields that bind set.
   */
  @Override public void unbind(T target) {
    target.rv_search_hot = null;
    target.tv_clear_history = null;
  }
}
