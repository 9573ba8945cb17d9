/*
 * Connects the views of a CommonPopupWindow's content layout to its public fields, and clears them
 * again. bind looks up each view by resource id under source, casts it to the field's type and
 * stores it. unbind sets the same ten fields back to null. CommonPopupWindow calls
 * ButterKnife.bind right after inflating its layout and ButterKnife.unbind from dismiss, so the
 * fields can only be used between those two calls.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.view.View;

import butterknife.ButterKnife;

public class CommonPopupWindow$$ViewBinder<T extends CommonPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every id listed here must exist in the inflated view tree.
    view = finder.findRequiredView(source, 2131297132, "field 'tv_title'");
    target.tv_title = finder.castView(view, 2131297132, "field 'tv_title'");
    view = finder.findRequiredView(source, 2131296714, "field 'll_et_container'");
    target.ll_et_container = finder.castView(view, 2131296714, "field 'll_et_container'");
    view = finder.findRequiredView(source, 2131296694, "field 'll_1'");
    target.ll_1 = finder.castView(view, 2131296694, "field 'll_1'");
    view = finder.findRequiredView(source, 2131296467, "field 'et1'");
    target.et1 = finder.castView(view, 2131296467, "field 'et1'");
    view = finder.findRequiredView(source, 2131296619, "field 'iv_clear1'");
    target.iv_clear1 = finder.castView(view, 2131296619, "field 'iv_clear1'");
    view = finder.findRequiredView(source, 2131297188, "field 'view_lin_1'");
    // view_lin_1 is declared as a plain View, so it is stored without a cast.
    target.view_lin_1 = view;
    view = finder.findRequiredView(source, 2131296468, "field 'et2'");
    target.et2 = finder.castView(view, 2131296468, "field 'et2'");
    view = finder.findRequiredView(source, 2131296620, "field 'iv_clear2'");
    target.iv_clear2 = finder.castView(view, 2131296620, "field 'iv_clear2'");
    view = finder.findRequiredView(source, 2131297027, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, 2131297027, "field 'tv_cancel'");
    view = finder.findRequiredView(source, 2131297127, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, 2131297127, "field 'tv_sure'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.ll_et_container = null;
    target.ll_1 = null;
    target.et1 = null;
    target.iv_clear1 = null;
    target.view_lin_1 = null;
    target.et2 = null;
    target.iv_clear2 = null;
    target.tv_cancel = null;
    target.tv_sure = null;
  }
}
