/*
 * Fills BindPhoneActivity's annotated view fields. bind finds each required view in source by its
 * resource id and casts it to the field's declared type. The quoted description names the field in
 * the failure raised when that view is absent or of the wrong type. unbind sets every one of those
 * fields back to null so the activity no longer holds the views.
 */
package com.norronia.yueyue.electric.activity.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BindPhoneActivity$$ViewBinder<T extends com.norronia.yueyue.electric.activity.login.BindPhoneActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    // One local is reused for every lookup. Each findRequiredView is paired with castView using
    // the same id and description, so each pair must be kept together when editing.
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296480, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, 2131296480, "field 'et_user_name'");
    view = finder.findRequiredView(source, 2131296619, "field 'iv_clear1'");
    target.iv_clear1 = finder.castView(view, 2131296619, "field 'iv_clear1'");
    view = finder.findRequiredView(source, 2131296479, "field 'et_user_code'");
    target.et_user_code = finder.castView(view, 2131296479, "field 'et_user_code'");
    view = finder.findRequiredView(source, 2131296620, "field 'iv_clear2'");
    target.iv_clear2 = finder.castView(view, 2131296620, "field 'iv_clear2'");
    // tv_get_code and tv_get_code2 are two separate views. The activity swaps their visibility
    // during the countdown, so both must be present in the layout.
    view = finder.findRequiredView(source, 2131297061, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, 2131297061, "field 'tv_get_code'");
    view = finder.findRequiredView(source, 2131297062, "field 'tv_get_code2'");
    target.tv_get_code2 = finder.castView(view, 2131297062, "field 'tv_get_code2'");
    view = finder.findRequiredView(source, 2131297066, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, 2131297066, "field 'tv_hint'");
    view = finder.findRequiredView(source, 2131296357, "field 'bt_next'");
    target.bt_next = finder.castView(view, 2131296357, "field 'bt_next'");
    view = finder.findRequiredView(source, 2131297151, "field 'tv_user_agent'");
    target.tv_user_agent = finder.castView(view, 2131297151, "field 'tv_user_agent'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here mirror exactly those assigned in bind. A field added to one method
    // must also be added to the other, or a view reference outlives unbind.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.et_user_name = null;
    target.iv_clear1 = null;
    target.et_user_code = null;
    target.iv_clear2 = null;
    target.tv_get_code = null;
    target.tv_get_code2 = null;
    target.tv_hint = null;
    target.bt_next = null;
    target.tv_user_agent = null;
  }
}
