/*
 * Looks up nineteen views of a UserInfoFragment by numeric id and stores each in the fragment
 * field of the same name, then sets all nineteen back to null in unbind. Every lookup uses the
 * same two steps, find and then cast. Because unbind clears exactly the fields that bind fills,
 * both lists must be edited together when a field is added or removed.
 */
package com.norronia.yueyue.electric.fragment.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norronia.yueyue.electric.widget.loading.LoadView;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ViewBinder<T> {
  /**
   * Receives the fragment as target and the root to search as source. It writes the target's
   * fields directly from another class in the same package, so none of those fields can be
   * private.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when no view with this id exists under
    // source. A layout that lacks any of these ids therefore stops binding here instead of leaving
    // a field null.
    view = finder.findRequiredView(source, 2131297137, "field 'tvRight'");
    // castView converts the found View to the field's declared type. The same id and description
    // are passed again so that a type mismatch is reported against this field.
    target.tvRight = finder.castView(view, 2131297137, "field 'tvRight'");
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296872, "field 'rl_change_header'");
    target.rl_change_header = finder.castView(view, 2131296872, "field 'rl_change_header'");
    view = finder.findRequiredView(source, 2131296630, "field 'iv_header'");
    target.iv_header = finder.castView(view, 2131296630, "field 'iv_header'");
    view = finder.findRequiredView(source, 2131296874, "field 'rl_change_nick_name'");
    target.rl_change_nick_name = finder.castView(view, 2131296874, "field 'rl_change_nick_name'");
    view = finder.findRequiredView(source, 2131297089, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, 2131297089, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, 2131296871, "field 'rl_change_birthday'");
    target.rl_change_birthday = finder.castView(view, 2131296871, "field 'rl_change_birthday'");
    view = finder.findRequiredView(source, 2131297022, "field 'tv_birthday'");
    target.tv_birthday = finder.castView(view, 2131297022, "field 'tv_birthday'");
    view = finder.findRequiredView(source, 2131296873, "field 'rl_change_intro'");
    target.rl_change_intro = finder.castView(view, 2131296873, "field 'rl_change_intro'");
    view = finder.findRequiredView(source, 2131297068, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, 2131297068, "field 'tv_intro'");
    view = finder.findRequiredView(source, 2131296870, "field 'rl_bind_phone'");
    target.rl_bind_phone = finder.castView(view, 2131296870, "field 'rl_bind_phone'");
    view = finder.findRequiredView(source, 2131297020, "field 'tv_bind_phone'");
    target.tv_bind_phone = finder.castView(view, 2131297020, "field 'tv_bind_phone'");
    view = finder.findRequiredView(source, 2131297021, "field 'tv_bind_phone_hint'");
    target.tv_bind_phone_hint = finder.castView(view, 2131297021, "field 'tv_bind_phone_hint'");
    // The radio group and its two buttons are bound as three separate fields, so the fragment can
    // reach each button without searching inside the group.
    view = finder.findRequiredView(source, 2131297182, "field 'user_infor_rg'");
    target.user_infor_rg = finder.castView(view, 2131297182, "field 'user_infor_rg'");
    view = finder.findRequiredView(source, 2131297180, "field 'user_infor_rb_man'");
    target.user_infor_rb_man = finder.castView(view, 2131297180, "field 'user_infor_rb_man'");
    view = finder.findRequiredView(source, 2131297181, "field 'user_infor_rb_woman'");
    target.user_infor_rb_woman = finder.castView(view, 2131297181, "field 'user_infor_rb_woman'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
  }

  /**
   * Drops every reference set in bind, in the same order, so the fragment stops holding views once
   * they are torn down; any later use needs a fresh bind.
   */
  @Override public void unbind(T target) {
    target.tvRight = null;
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.rl_change_header = null;
    target.iv_header = null;
    target.rl_change_nick_name = null;
    target.tv_nick_name = null;
    target.rl_change_birthday = null;
    target.tv_birthday = null;
    target.rl_change_intro = null;
    target.tv_intro = null;
    target.rl_bind_phone = null;
    target.tv_bind_phone = null;
    target.tv_bind_phone_hint = null;
    target.user_infor_rg = null;
    target.user_infor_rb_man = null;
    target.user_infor_rb_woman = null;
    target.load_view = null;
  }
}
