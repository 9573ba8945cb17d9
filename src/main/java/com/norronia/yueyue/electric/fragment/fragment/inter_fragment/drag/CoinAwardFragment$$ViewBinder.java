/*
 * Looks up the title bar, back arrow and title text of a CoinAwardFragment layout, failing with an
 * error naming the field when an id is missing or a view has the wrong type, and nulls those three
 * fields again on unbind.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class CoinAwardFragment$$ViewBinder<T extends CoinAwardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_view, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, R.id.rl_title_view, "field 'rl_title_view'");
    view = finder.findRequiredView(source, R.id.iv_back_local, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, R.id.iv_back_local, "field 'iv_back_local'");
    view = finder.findRequiredView(source, R.id.tv_title_view_name, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, R.id.tv_title_view_name, "field 'tv_title_view_name'");
  }

  @Override
  public void unbind(T target) {
    // Leaves the fragment with no references to views from the destroyed layout.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
  }
}
