/*
 * Fills BindInviteCodeActivity's annotated view fields. bind finds each required view in source by
 * its resource id and casts it to the field's type. unbind sets the same fields back to null. The
 * quoted description passed with each lookup names the field in the failure raised when that view
 * is absent or of the wrong type.
 */
package com.norronia.yueyue.electric.activity.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BindInviteCodeActivity$$ViewBinder<T extends com.norronia.yueyue.electric.activity.login.BindInviteCodeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    // One local is reused for every lookup. Each findRequiredView is immediately followed by
    // castView with the same id and description.
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296472, "field 'et_invite_code'");
    target.et_invite_code = finder.castView(view, 2131296472, "field 'et_invite_code'");
    view = finder.findRequiredView(source, 2131296619, "field 'iv_clear1'");
    target.iv_clear1 = finder.castView(view, 2131296619, "field 'iv_clear1'");
    view = finder.findRequiredView(source, 2131296355, "field 'bt_login'");
    target.bt_login = finder.castView(view, 2131296355, "field 'bt_login'");
    view = finder.findRequiredView(source, 2131297137, "field 'tv_title_view_right'");
    target.tv_title_view_right = finder.castView(view, 2131297137, "field 'tv_title_view_right'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here mirror the ones assigned in bind. A field added to one method must
    // also be added to the other.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.et_invite_code = null;
    target.iv_clear1 = null;
    target.bt_login = null;
    target.tv_title_view_right = null;
  }
}
