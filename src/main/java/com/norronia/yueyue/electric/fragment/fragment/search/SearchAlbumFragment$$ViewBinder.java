/*
 * Finds the three views SearchAlbumFragment uses inside its inflated layout and stores each on the
 * matching fragment field, cast to that field's type. Each lookup goes through findRequiredView,
 * so a layout that lacks one of the ids fails while binding instead of leaving the field null.
 * unbind sets the same three fields back to null.
 */
package com.norronia.yueyue.electric.fragment.fragment.search;

import android.view.View;

public class SearchAlbumFragment$$ViewBinder<T extends com.norronia.yueyue.electric.fragment.fragment.search.SearchAlbumFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131296342, "field 'bga_search_hot'"), 2131296342, "field 'bga_search_hot'");
    target.bga_search_hot = (com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131296911, "field 'rv_search_hot'"), 2131296911, "field 'rv_search_hot'");
    target.rv_search_hot = (android.support.v7.widget.RecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131296752, "field 'load_view'"), 2131296752, "field 'load_view'");
    target.load_view = (com.norronia.yueyue.electric.widget.loading.LoadView) view;
  }

  /**
   * Clears every field that bind set, so the fragment keeps no views once they are released.
   */
  @Override public void unbind(T target) {
    target.bga_search_hot = null;
    target.rv_search_hot = null;
    target.load_view = null;
  }
}
