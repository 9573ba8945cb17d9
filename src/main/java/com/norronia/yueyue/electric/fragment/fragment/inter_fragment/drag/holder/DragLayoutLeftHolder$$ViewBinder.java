/*
 * Binds the drawer holder's seventeen view fields to views found under the given source, and sets
 * them all back to null on unbind. Each lookup uses findRequiredView, so a layout that lacks any
 * of these views fails during binding instead of leaving a field null.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.holder;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter lets one binder serve subclasses of DragLayoutLeftHolder, since it only
 * touches fields declared there.
 */
public class DragLayoutLeftHolder$$ViewBinder<T extends DragLayoutLeftHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each id is paired with a description of the field,
    // used in error messages.
    View view;
    view = finder.findRequiredView(source, 2131296742, "field 'll_slideing_name'");
    // Fields declared as plain View are assigned directly; typed fields go through castView, which
    // checks the view against the field's type and names the field if it fails.
    target.ll_slideing_name = view;
    view = finder.findRequiredView(source, 2131296630, "field 'iv_header'");
    target.iv_header = finder.castView(view, 2131296630, "field 'iv_header'");
    view = finder.findRequiredView(source, 2131296745, "field 'll_user_name'");
    target.ll_user_name = finder.castView(view, 2131296745, "field 'll_user_name'");
    view = finder.findRequiredView(source, 2131297153, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, 2131297153, "field 'tv_user_name'");
    view = finder.findRequiredView(source, 2131296388, "field 'cb_wifi'");
    target.cb_wifi = finder.castView(view, 2131296388, "field 'cb_wifi'");
    view = finder.findRequiredView(source, 2131296704, "field 'll_clear_cache'");
    target.ll_clear_cache = view;
    view = finder.findRequiredView(source, 2131297025, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, 2131297025, "field 'tv_cache'");
    view = finder.findRequiredView(source, 2131297033, "field 'tv_clear'");
    target.tv_clear = finder.castView(view, 2131297033, "field 'tv_clear'");
    view = finder.findRequiredView(source, 2131297064, "field 'tv_gold_num'");
    target.tv_gold_num = finder.castView(view, 2131297064, "field 'tv_gold_num'");
    view = finder.findRequiredView(source, 2131296706, "field 'll_contact_customer'");
    target.ll_contact_customer = view;
    view = finder.findRequiredView(source, 2131296375, "field 'btn_edit_user'");
    target.btn_edit_user = view;
    view = finder.findRequiredView(source, 2131296740, "field 'll_share'");
    target.ll_share = view;
    view = finder.findRequiredView(source, 2131296696, "field 'll_about_us'");
    target.ll_about_us = view;
    view = finder.findRequiredView(source, 2131296705, "field 'll_comment_us'");
    target.ll_comment_us = view;
    view = finder.findRequiredView(source, 2131296348, "field 'bt_cancel'");
    target.bt_cancel = finder.castView(view, 2131296348, "field 'bt_cancel'");
    view = finder.findRequiredView(source, 2131296543, "field 'giv_vip'");
    target.giv_vip = finder.castView(view, 2131296543, "field 'giv_vip'");
    view = finder.findRequiredView(source, 2131297155, "field 'tv_vip_data'");
    target.tv_vip_data = finder.castView(view, 2131297155, "field 'tv_vip_data'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears the same seventeen fields, so the holder stops referencing the views of a
    // destroyed layout; every view field stays null until the holder is bound again.
    target.ll_slideing_name = null;
    target.iv_header = null;
    target.ll_user_name = null;
    target.tv_user_name = null;
    target.cb_wifi = null;
    target.ll_clear_cache = null;
    target.tv_cache = null;
    target.tv_clear = null;
    target.tv_gold_num = null;
    target.ll_contact_customer = null;
    target.btn_edit_user = null;
    target.ll_share = null;
    target.ll_about_us = null;
    target.ll_comment_us = null;
    target.bt_cancel = null;
    target.giv_vip = null;
    target.tv_vip_data = null;
  }
}
