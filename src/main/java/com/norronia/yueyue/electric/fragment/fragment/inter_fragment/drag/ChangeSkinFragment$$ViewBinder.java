/*
 * Binds the seven views of a ChangeSkinFragment layout to its fields after checking that each id
 * is present, and on unbind resets those fields to null so the fragment drops its references to
 * the old views.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class ChangeSkinFragment$$ViewBinder<T extends ChangeSkinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_view, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, R.id.rl_title_view, "field 'rl_title_view'");
    view = finder.findRequiredView(source, R.id.iv_back_local, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, R.id.iv_back_local, "field 'iv_back_local'");
    view = finder.findRequiredView(source, R.id.tv_title_view_name, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, R.id.tv_title_view_name, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, R.id.rg_change_skin, "field 'rg_change_skin'");
    target.rg_change_skin = finder.castView(view, R.id.rg_change_skin, "field 'rg_change_skin'");
    view = finder.findRequiredView(source, R.id.myNavigationLayoutContainer, "field 'myNavigationLayoutContainer'");
    target.myNavigationLayoutContainer = finder.castView(view, R.id.myNavigationLayoutContainer, "field 'myNavigationLayoutContainer'");
    // myNavigationView is declared as a plain View, so it is assigned straight from the lookup
    // without the castView type check used for the other fields.
    target.myNavigationView = finder.findRequiredView(source, R.id.myNavigationView, "field 'myNavigationView'");
    view = finder.findRequiredView(source, R.id.vp_change_skin, "field 'vp_change_skin'");
    target.vp_change_skin = finder.castView(view, R.id.vp_change_skin, "field 'vp_change_skin'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same seven fields that bind assigned; code reading them after this, such as a
    // late event handler, would see null.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.rg_change_skin = null;
    target.myNavigationLayoutContainer = null;
    target.myNavigationView = null;
    target.vp_change_skin = null;
  }
}
