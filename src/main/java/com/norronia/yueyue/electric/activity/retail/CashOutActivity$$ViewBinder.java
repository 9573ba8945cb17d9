/*
 * Fills CashOutActivity's seven view fields by finding each view by resource id and casting it
 * into the matching field. The back button, the account field and the submit button also get click
 * listeners that all call onViewClicked, where the view's id picks the action. ButterKnife uses
 * bind when onCreate calls ButterKnife.bind. unbind clears the same seven fields when onDestroy
 * calls ButterKnife.unbind.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CashOutActivity$$ViewBinder<T extends com.norronia.yueyue.electric.activity.retail.CashOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView's return type is inferred from the field being assigned, so no explicit cast is
    // written. findRequiredView fails with the given description when the id is missing from the
    // layout.
    target.rl_title_view = finder.castView(finder.findRequiredView(source, 2131296882, "field 'rl_title_view'"), 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local' and method 'onViewClicked'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title_view_name = finder.castView(finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'"), 2131297135, "field 'tv_title_view_name'");
    target.tv_money = finder.castView(finder.findRequiredView(source, 2131297081, "field 'tv_money'"), 2131297081, "field 'tv_money'");
    target.et_money = finder.castView(finder.findRequiredView(source, 2131296473, "field 'et_money'"), 2131296473, "field 'et_money'");
    view = finder.findRequiredView(source, 2131296454, "field 'edt_bank_name' and method 'onViewClicked'");
    target.edt_bank_name = finder.castView(view, 2131296454, "field 'edt_bank_name'");
    // Tapping the account field goes through onViewClicked, which opens the picker instead of
    // editing the text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296363, "field 'bt_retail_get' and method 'onViewClicked'");
    target.bt_retail_get = finder.castView(view, 2131296363, "field 'bt_retail_get'");
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // a quick double tap on submit does not send two withdrawal requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls only the references; the listeners set in bind stay on the views.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.tv_money = null;
    target.et_money = null;
    target.edt_bank_name = null;
    target.bt_retail_get = null;
  }
}
