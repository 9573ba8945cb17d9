/*
 * Fills MyCreatedSongListFragment's two @Bind fields from its inflated view and clears them on
 * unbind, using the same ids as the annotations.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.song_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;

public class MyCreatedSongListFragment$$ViewBinder<T extends com.norronia.yueyue.electric.fragment.fragment.me.song_list.MyCreatedSongListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes bind fail if the id is absent, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, 2131296851, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, 2131296851, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.<LoadView>castView(view, 2131296752, "field 'load_view'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.load_view = null;
  }
}
