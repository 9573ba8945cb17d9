/*
 * Fills the six view fields of an OrderCenterActivity from the given source by id and nulls them
 * again on unbind. Every id is required, so bind throws through ButterKnife if the layout lacks
 * one of them or a view has the wrong type.
 */
package com.norronia.yueyue.electric.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class OrderCenterActivity$$ViewBinder<T extends OrderCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from ButterKnife.bind(this) in OrderCenterActivity.onCreate, after setContentView,
   * which is the point where these ids can be found.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rl_title_view = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_view, "field 'rl_title_view'"), R.id.rl_title_view, "field 'rl_title_view'");
    target.iv_back_local = finder.castView((View) finder.findRequiredView(source, R.id.iv_back_local, "field 'iv_back_local'"), R.id.iv_back_local, "field 'iv_back_local'");
    target.tv_title_view_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_view_name, "field 'tv_title_view_name'"), R.id.tv_title_view_name, "field 'tv_title_view_name'");
    target.bga_order = finder.castView((View) finder.findRequiredView(source, R.id.bga_order, "field 'bga_order'"), R.id.bga_order, "field 'bga_order'");
    target.rv_order = finder.castView((View) finder.findRequiredView(source, R.id.rv_order, "field 'rv_order'"), R.id.rv_order, "field 'rv_order'");
    target.load_view = finder.castView((View) finder.findRequiredView(source, R.id.load_view, "field 'load_view'"), R.id.load_view, "field 'load_view'");
  }

  /**
   * Reached from ButterKnife.unbind in onDestroy and clears the same six fields that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.bga_order = null;
    target.rv_order = null;
    target.load_view = null;
  }
}
