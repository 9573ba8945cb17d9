/*
 * Looks up the nine views of an AboutUSFragment layout by id, casts each to its field's type and
 * stores it on the fragment, then clears those same fields on unbind so the fragment stops
 * referencing the old view tree. bind has to run before any code reads the fields, and unbind
 * leaves every one of them null.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class AboutUSFragment$$ViewBinder<T extends AboutUSFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required: if an id is absent from the source, the lookup fails with an
    // error naming the field instead of leaving it null, and castView likewise fails if the view's
    // class doesn't match the field.
    view = finder.findRequiredView(source, R.id.mySlidingPaneLayout, "field 'mySlidingPaneLayout'");
    target.mySlidingPaneLayout = finder.castView(view, R.id.mySlidingPaneLayout, "field 'mySlidingPaneLayout'");
    view = finder.findRequiredView(source, R.id.rl_title_view, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, R.id.rl_title_view, "field 'rl_title_view'");
    view = finder.findRequiredView(source, R.id.iv_back_local, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, R.id.iv_back_local, "field 'iv_back_local'");
    view = finder.findRequiredView(source, R.id.tv_title_view_name, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, R.id.tv_title_view_name, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tv_version_name'");
    target.tv_version_name = finder.castView(view, R.id.tv_version_name, "field 'tv_version_name'");
    view = finder.findRequiredView(source, R.id.ll_function, "field 'll_function'");
    target.ll_function = finder.castView(view, R.id.ll_function, "field 'll_function'");
    view = finder.findRequiredView(source, R.id.ll_contact_us, "field 'll_contact_us'");
    target.ll_contact_us = finder.castView(view, R.id.ll_contact_us, "field 'll_contact_us'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
    view = finder.findRequiredView(source, R.id.tv_user_agent, "field 'tv_user_agent'");
    target.tv_user_agent = finder.castView(view, R.id.tv_user_agent, "field 'tv_user_agent'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind, so any access before the next bind throws a
    // NullPointerException.
    target.mySlidingPaneLayout = null;
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.tv_version_name = null;
    target.ll_function = null;
    target.ll_contact_us = null;
    target.tv_service = null;
    target.tv_user_agent = null;
  }
}
