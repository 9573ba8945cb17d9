/*
 * Looks up the three views that MoreDanceFragment's @Bind fields need, casts them to the field
 * types and stores them on the fragment. Unbinding clears the same fields. Each lookup uses
 * findRequiredView, so a layout without one of these ids fails during binding instead of leaving a
 * null field.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class MoreDanceFragment$$ViewBinder<T extends MoreDanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_relative, "field 'rv_relative'");
    target.rv_relative = finder.castView(view, R.id.rv_relative, "field 'rv_relative'");
    view = finder.findRequiredView(source, R.id.bga_music_list, "field 'bga_music_list'");
    target.bga_music_list = finder.castView(view, R.id.bga_music_list, "field 'bga_music_list'");
    view = finder.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.load_view = finder.castView(view, R.id.load_view, "field 'load_view'");
  }

  @Override
  public void unbind(T target) {
    // MoreDanceFragment reaches this through ButterKnife.unbind in onDestroyView, which drops its
    // references to the destroyed views.
    target.rv_relative = null;
    target.bga_music_list = null;
    target.load_view = null;
  }
}
