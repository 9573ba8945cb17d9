/*
 * Binds the two buttons of a SelectedPicPopupWindow by id and clears them on unbind.
 * findRequiredView throws if either id is missing, so the constructor's listener setup can rely on
 * both buttons.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.view.View;

import butterknife.ButterKnife;

public class SelectedPicPopupWindow$$ViewBinder<T extends SelectedPicPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296367, "field 'bt_take_photo'");
    target.bt_take_photo = finder.castView(view, 2131296367, "field 'bt_take_photo'");
    view = finder.findRequiredView(source, 2131296359, "field 'bt_photo_selected'");
    target.bt_photo_selected = finder.castView(view, 2131296359, "field 'bt_photo_selected'");
  }

  @Override
  public void unbind(T target) {
    target.bt_take_photo = null;
    target.bt_photo_selected = null;
  }
}
