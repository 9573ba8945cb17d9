/*
 * Binds three views of DailyAlbumInterFragment by id from a source and casts them into its fields
 * in bind, then sets those same fields back to null in unbind.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.inter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class DailyAlbumInterFragment$$ViewBinder<T extends DailyAlbumInterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here; the quoted field
   * names only label that error.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296327, "field 'bga_daily_album_inter'");
    target.bga_daily_album_inter = finder.castView(view, 2131296327, "field 'bga_daily_album_inter'");
    view = finder.findRequiredView(source, 2131296889, "field 'rv_daily_album_inter'");
    target.rv_daily_album_inter = finder.castView(view, 2131296889, "field 'rv_daily_album_inter'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
  }

  /**
   * Clears exactly the three fields bind set, so the fragment holds no views once unbound.
   */
  @Override public void unbind(T target) {
    target.bga_daily_album_inter = null;
    target.rv_daily_album_inter = null;
    target.load_view = null;
  }
}
