/*
 * Binds the three views an AlbumInterFragment uses. bind looks each one up by id in the source,
 * with findRequiredView failing when it is absent, and casts it into the matching target field.
 * unbind clears the same fields.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.inter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class AlbumInterFragment$$ViewBinder<T extends AlbumInterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296343, "field 'bga_singer_hot'");
    target.bga_singer_hot = finder.castView(view, 2131296343, "field 'bga_singer_hot'");
    view = finder.findRequiredView(source, 2131296912, "field 'rv_singer_hot'");
    target.rv_singer_hot = finder.castView(view, 2131296912, "field 'rv_singer_hot'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.bga_singer_hot = null;
    target.rv_singer_hot = null;
    target.load_view = null;
  }
}
