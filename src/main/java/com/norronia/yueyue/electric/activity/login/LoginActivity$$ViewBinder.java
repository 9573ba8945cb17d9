/*
 * Fills the login screen's view fields. bind looks up each view by id in the source, casts it to
 * the type of the matching field on target, and stores it there. unbind later sets those same
 * sixteen fields back to null. Every lookup is required, so a layout that lacks one of these ids,
 * or holds a view of the wrong type there, makes bind fail with an error that quotes the field
 * description string.
 */
package com.norronia.yueyue.electric.activity.login;

import android.view.View;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source for each view with one findRequiredView and one castView. The cast
   * type is inferred from the field's declared type, so changing a field's type in the activity
   * changes the cast here without edits to this method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same three ids and field names for the title bar appear in UploadMusicActivity's binder,
    // so both layouts must hold these views.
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
    view = finder.findRequiredView(source, 2131296481, "field 'et_user_password'");
    target.et_user_password = finder.castView(view, 2131296481, "field 'et_user_password'");
    view = finder.findRequiredView(source, 2131296620, "field 'iv_clear2'");
    target.iv_clear2 = finder.castView(view, 2131296620, "field 'iv_clear2'");
    view = finder.findRequiredView(source, 2131296668, "field 'iv_show_password'");
    target.iv_show_password = finder.castView(view, 2131296668, "field 'iv_show_password'");
    view = finder.findRequiredView(source, 2131297061, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, 2131297061, "field 'tv_get_code'");
    view = finder.findRequiredView(source, 2131297144, "field 'tv_type_login'");
    target.tv_type_login = finder.castView(view, 2131297144, "field 'tv_type_login'");
    view = finder.findRequiredView(source, 2131296355, "field 'bt_login'");
    target.bt_login = finder.castView(view, 2131296355, "field 'bt_login'");
    view = finder.findRequiredView(source, 2131297060, "field 'tv_forgot_password'");
    target.tv_forgot_password = finder.castView(view, 2131297060, "field 'tv_forgot_password'");
    view = finder.findRequiredView(source, 2131297128, "field 'tv_switch_login'");
    target.tv_switch_login = finder.castView(view, 2131297128, "field 'tv_switch_login'");
    view = finder.findRequiredView(source, 2131296387, "field 'cb_user_agent'");
    target.cb_user_agent = finder.castView(view, 2131296387, "field 'cb_user_agent'");
    view = finder.findRequiredView(source, 2131296723, "field 'll_login_chat'");
    target.ll_login_chat = finder.castView(view, 2131296723, "field 'll_login_chat'");
    view = finder.findRequiredView(source, 2131296724, "field 'll_login_qq'");
    target.ll_login_qq = finder.castView(view, 2131296724, "field 'll_login_qq'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity stops holding the views. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.et_user_name = null;
    target.iv_clear1 = null;
    target.et_user_password = null;
    target.iv_clear2 = null;
    target.iv_show_password = null;
    target.tv_get_code = null;
    target.tv_type_login = null;
    target.bt_login = null;
    target.tv_forgot_password = null;
    target.tv_switch_login = null;
    target.cb_user_agent = null;
    target.ll_login_chat = null;
    target.ll_login_qq = null;
  }
}
