/*
 * Binds TimerFragment's four view fields from its layout and nulls them on unbind. Each required
 * view is found by resource id and cast to its field's type, so a layout that lacks any of the
 * four fails at bind time instead of leaving a field null.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

import android.view.View;

import butterknife.ButterKnife;

public class TimerFragment$$ViewBinder<T extends TimerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296914, "field 'rv_timer'");
    target.rv_timer = finder.castView(view, 2131296914, "field 'rv_timer'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView, after the adapter has been detached from
   * rv_timer.
   */
  @Override public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.rv_timer = null;
  }
}
