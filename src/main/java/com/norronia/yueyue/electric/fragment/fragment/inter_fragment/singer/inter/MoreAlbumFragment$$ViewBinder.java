/*
 * ButterKnife binder for MoreAlbumFragment: bind finds the three views the fragment needs in
 * source and assigns them to its fields, and unbind clears those fields again.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class MoreAlbumFragment$$ViewBinder<T extends MoreAlbumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description in its message when the view is absent,
    // and castView converts the found view to the field's type.
    view = finder.findRequiredView(source, 2131296754, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296754, "field 'load_view'");
    view = finder.findRequiredView(source, 2131296321, "field 'bga_daily_album_inter'");
    target.bga_daily_album_inter = finder.castView(view, 2131296321, "field 'bga_daily_album_inter'");
    view = finder.findRequiredView(source, 2131296906, "field 'rv_daily_album_inter'");
    target.rv_daily_album_inter = finder.castView(view, 2131296906, "field 'rv_daily_album_inter'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the destroyed view tree;
    // MoreAlbumFragment triggers this through ButterKnife.unbind in onDestroyView.
    target.load_view = null;
    target.bga_daily_album_inter = null;
    target.rv_daily_album_inter = null;
  }
}
