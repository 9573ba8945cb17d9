/*
 * Binds txtAddCard and txtIntroduce of a RetailMenuPopupWindow by id and routes clicks on both to
 * its single onViewClicked, which tells the two apart by view id. DebouncingOnClickListener drops
 * a second click that arrives before the first has been handled, so a quick double tap does not
 * start two screens.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RetailMenuPopupWindow$$ViewBinder<T extends RetailMenuPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing id is reported with
    // both of its uses.
    view = finder.findRequiredView(source, 2131297159, "field 'txtAddCard' and method 'onViewClicked'");
    target.txtAddCard = finder.castView(view, 2131297159, "field 'txtAddCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131297167, "field 'txtIntroduce' and method 'onViewClicked'");
    target.txtIntroduce = finder.castView(view, 2131297167, "field 'txtIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views themselves.
    target.txtAddCard = null;
    target.txtIntroduce = null;
  }
}
