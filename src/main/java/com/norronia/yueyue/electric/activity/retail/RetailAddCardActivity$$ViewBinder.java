/*
 * Connects the activity's annotated fields and click handler to its layout: bind looks up each
 * view by id, casts it to the field's type and stores it on the target, and unbind clears the same
 * fields. The four clickable views share one handler, onViewClicked, which tells them apart by the
 * clicked view's id.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.widget.MultiShapeView;

public class RetailAddCardActivity$$ViewBinder<T extends com.norronia.yueyue.electric.activity.retail.RetailAddCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views breaks during bind rather than at first use.
    view = finder.findRequiredView(source, 2131296612, "field 'ivBackLocal' and method 'onViewClicked'");
    target.ivBackLocal = finder.castView(view, 2131296612, "field 'ivBackLocal'");
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling the previous one, so a quick double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views whose description names no method only get their field set; no listener is attached.
    view = finder.findRequiredView(source, 2131297135, "field 'tvTitleViewName'");
    target.tvTitleViewName = finder.castView(view, 2131297135, "field 'tvTitleViewName'");
    view = finder.findRequiredView(source, 2131296882, "field 'rlTitleView'");
    target.rlTitleView = finder.castView(view, 2131296882, "field 'rlTitleView'");
    // The check boxes get no listener of their own; their visibility is changed by clicks on the
    // surrounding rows.
    view = finder.findRequiredView(source, 2131296385, "field 'cbBank'");
    target.cbBank = finder.castView(view, 2131296385, "field 'cbBank'");
    view = finder.findRequiredView(source, 2131296699, "field 'llBank' and method 'onViewClicked'");
    target.llBank = finder.castView(view, 2131296699, "field 'llBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296384, "field 'cbAlipay'");
    target.cbAlipay = finder.castView(view, 2131296384, "field 'cbAlipay'");
    view = finder.findRequiredView(source, 2131296697, "field 'llAliPay' and method 'onViewClicked'");
    target.llAliPay = finder.castView(view, 2131296697, "field 'llAliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131297171, "field 'txtRetailAdd' and method 'onViewClicked'");
    target.txtRetailAdd = finder.castView(view, 2131297171, "field 'txtRetailAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in onDestroy. Nulling the fields stops the activity from
    // holding its views, while the listeners set in bind stay on those views.
    target.ivBackLocal = null;
    target.tvTitleViewName = null;
    target.rlTitleView = null;
    target.cbBank = null;
    target.llBank = null;
    target.cbAlipay = null;
    target.llAliPay = null;
    target.txtRetailAdd = null;
  }
}
