/*
 * Binds the singer list screen's view fields from a layout root through ButterKnife's Finder, and
 * clears them again on unbind. bind looks up each view by id with findRequiredView, which throws
 * when the id is absent, then casts it to the field's declared type. unbind nulls the same nine
 * fields so the fragment keeps no view references once its layout is gone. A field added to one
 * method needs the matching line in the other.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library;

import android.view.View;

import butterknife.ButterKnife;

public class SingerListFragment$$ViewBinder<T extends SingerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131297044, "field 'tv_cover'");
    // tv_cover is declared as a plain View, so the found view is assigned without a cast.
    target.tv_cover = view;
    view = finder.findRequiredView(source, 2131296942, "field 'sll'");
    target.sll = finder.castView(view, 2131296942, "field 'sll'");
    view = finder.findRequiredView(source, 2131296774, "field 'mySlidingPaneLayout'");
    target.mySlidingPaneLayout = finder.castView(view, 2131296774, "field 'mySlidingPaneLayout'");
    view = finder.findRequiredView(source, 2131296344, "field 'bga_singer_list'");
    target.bga_singer_list = finder.castView(view, 2131296344, "field 'bga_singer_list'");
    view = finder.findRequiredView(source, 2131296913, "field 'rv_singer_list'");
    target.rv_singer_list = finder.castView(view, 2131296913, "field 'rv_singer_list'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, in the same order.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.tv_cover = null;
    target.sll = null;
    target.mySlidingPaneLayout = null;
    target.bga_singer_list = null;
    target.rv_singer_list = null;
    target.load_view = null;
  }
}
