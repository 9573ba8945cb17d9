/*
 * Copies four views from the inflated layout into ContactUSFragment's fields and clears them again
 * on unbind. Each view is found by resource id with findRequiredView and then cast to its field's
 * type; the quoted field name is used in the error raised when a view is missing or has the wrong
 * type.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

import android.view.View;

import butterknife.ButterKnife;

public class ContactUSFragment$$ViewBinder<T extends ContactUSFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131297151, "field 'tv_user_agent'");
    target.tv_user_agent = finder.castView(view, 2131297151, "field 'tv_user_agent'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.tv_user_agent = null;
  }
}
