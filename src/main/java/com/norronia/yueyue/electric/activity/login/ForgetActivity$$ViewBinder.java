/*
 * Fills ForgetActivity's view fields from its layout when ButterKnife.bind runs, and nulls them
 * again on unbind. bind pairs each field with a view id: it looks the view up with
 * findRequiredView and casts it to the field's type with castView. The quoted string names the
 * field in the error raised when a view is missing or of the wrong type. unbind clears the same
 * thirteen fields, so after ButterKnife.unbind in onDestroy the activity holds no view references.
 */
package com.norronia.yueyue.electric.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * T may be ForgetActivity or any subclass, so the same binder fills the inherited fields of
 * either.
 */
public class ForgetActivity$$ViewBinder<T extends com.norronia.yueyue.electric.activity.login.ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, and each lookup is followed at once by its
    // cast into the target field.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout lacking
    // any of these views stops binding and the fields are never left null.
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
    view = finder.findRequiredView(source, 2131297061, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, 2131297061, "field 'tv_get_code'");
    view = finder.findRequiredView(source, 2131297062, "field 'tv_get_code2'");
    target.tv_get_code2 = finder.castView(view, 2131297062, "field 'tv_get_code2'");
    view = finder.findRequiredView(source, 2131296481, "field 'et_user_password'");
    target.et_user_password = finder.castView(view, 2131296481, "field 'et_user_password'");
    view = finder.findRequiredView(source, 2131296621, "field 'iv_clear3'");
    target.iv_clear3 = finder.castView(view, 2131296621, "field 'iv_clear3'");
    view = finder.findRequiredView(source, 2131296668, "field 'iv_show_password'");
    target.iv_show_password = finder.castView(view, 2131296668, "field 'iv_show_password'");
    view = finder.findRequiredView(source, 2131296357, "field 'bt_next'");
    target.bt_next = finder.castView(view, 2131296357, "field 'bt_next'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind assigned them, and stay null until bind runs again.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.et_user_name = null;
    target.iv_clear1 = null;
    target.et_user_code = null;
    target.iv_clear2 = null;
    target.tv_get_code = null;
    target.tv_get_code2 = null;
    target.et_user_password = null;
    target.iv_clear3 = null;
    target.iv_show_password = null;
    target.bt_next = null;
  }
}
