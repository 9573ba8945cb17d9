/*
 * Connects CashThirdPartyActivity's view fields to the inflated layout and routes its clicks. bind
 * looks up each required view by id, casts it into the matching field and, for the back icon and
 * bind button, attaches a debouncing listener that forwards to onViewClicked. unbind nulls every
 * field again, so the activity holds no view references after onDestroy.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CashThirdPartyActivity$$ViewBinder<T extends CashThirdPartyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, 2131296612, "field 'ivBackLocal' and method 'onViewClicked'");
    target.ivBackLocal = finder.castView(view, 2131296612, "field 'ivBackLocal'");
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one, so a
    // quick double tap does not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131297135, "field 'tvTitleViewName'");
    target.tvTitleViewName = finder.castView(view, 2131297135, "field 'tvTitleViewName'");
    view = finder.findRequiredView(source, 2131296882, "field 'rlTitleView'");
    target.rlTitleView = finder.castView(view, 2131296882, "field 'rlTitleView'");
    view = finder.findRequiredView(source, 2131297163, "field 'txtBind' and method 'onViewClicked'");
    target.txtBind = finder.castView(view, 2131297163, "field 'txtBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131297164, "field 'txtCashNumber'");
    target.txtCashNumber = finder.castView(view, 2131297164, "field 'txtCashNumber'");
    view = finder.findRequiredView(source, 2131296386, "field 'cbIcon'");
    target.cbIcon = finder.castView(view, 2131296386, "field 'cbIcon'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.ivBackLocal = null;
    target.tvTitleViewName = null;
    target.rlTitleView = null;
    target.txtBind = null;
    target.txtCashNumber = null;
    target.cbIcon = null;
  }
}
