/*
 * Binds the fragment's six view fields to views found in the source and clears them again. bind
 * must run before the fields are read, and unbind nulls each one so the fragment holds no views
 * after teardown.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.relative;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RelativeFragment$$ViewBinder<T extends RelativeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = (RelativeLayout) finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = (View) finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = (ImageView) finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = (View) finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = (TextView) finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = (View) finder.findRequiredView(source, 2131296909, "field 'rv_relative'");
    target.rv_relative = (RecyclerView) finder.castView(view, 2131296909, "field 'rv_relative'");
    view = (View) finder.findRequiredView(source, 2131296702, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, 2131296702, "field 'll_bottom'");
    view = (View) finder.findRequiredView(source, 2131296710, "field 'll_delete'");
    target.ll_delete = (LinearLayout) finder.castView(view, 2131296710, "field 'll_delete'");
  }

  @Override
  public void unbind(T target) {
    // Resetting every field to null lets the detached views be collected. The fragment reaches
    // this through ButterKnife.unbind in onDestroyView.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.rv_relative = null;
    target.ll_bottom = null;
    target.ll_delete = null;
  }
}
