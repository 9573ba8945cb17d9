/*
 * Connects the fragment's ten view fields to views found in the inflated layout, and clears them
 * again. bind runs when ButterKnife.bind is called in onCreateView. unbind runs from
 * ButterKnife.unbind in onDestroyView.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.bought;

import android.view.View;

import butterknife.ButterKnife;

public class BoughtMusicListFragment$$ViewBinder<T extends BoughtMusicListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296865, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296865, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296597, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296597, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297104, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297104, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296329, "field 'bga_down'");
    target.bga_down = finder.castView(view, 2131296329, "field 'bga_down'");
    view = finder.findRequiredView(source, 2131296873, "field 'rv_down'");
    target.rv_down = finder.castView(view, 2131296873, "field 'rv_down'");
    view = finder.findRequiredView(source, 2131296737, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296737, "field 'load_view'");
    view = finder.findRequiredView(source, 2131296687, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, 2131296687, "field 'll_bottom'");
    view = finder.findRequiredView(source, 2131296732, "field 'll_wait'");
    target.ll_wait = finder.castView(view, 2131296732, "field 'll_wait'");
    view = finder.findRequiredView(source, 2131296695, "field 'll_delete'");
    target.ll_delete = finder.castView(view, 2131296695, "field 'll_delete'");
    view = finder.findRequiredView(source, 2131296711, "field 'll_move'");
    target.ll_move = finder.castView(view, 2131296711, "field 'll_move'");
  }

  @Override
  public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.bga_down = null;
    target.rv_down = null;
    target.load_view = null;
    target.ll_bottom = null;
    target.ll_wait = null;
    target.ll_delete = null;
    target.ll_move = null;
  }
}
