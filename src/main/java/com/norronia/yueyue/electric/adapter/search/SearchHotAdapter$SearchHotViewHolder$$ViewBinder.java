/*
 * Binds the tv_search_hot and iv_clear fields of SearchHotViewHolder. bind finds each required
 * view in the source and casts it to the field's type, failing with the quoted field name if a
 * view is missing. unbind sets both fields back to null.
 */
package com.norronia.yueyue.electric.adapter.search;

import android.view.View;

import butterknife.ButterKnife;

public class SearchHotAdapter$SearchHotViewHolder$$ViewBinder<T extends SearchHotAdapter.SearchHotViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297120, "field 'tv_search_hot'");
    target.tv_search_hot = finder.castView(view, 2131297120, "field 'tv_search_hot'");
    view = finder.findRequiredView(source, 2131296618, "field 'iv_clear'");
    target.iv_clear = finder.castView(view, 2131296618, "field 'iv_clear'");
  }

  @Override public void unbind(T target) {
    target.tv_search_hot = null;
    target.iv_clear = null;
  }
}
