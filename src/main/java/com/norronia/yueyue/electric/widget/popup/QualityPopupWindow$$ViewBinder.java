/*
 * Looks up the four views of a QualityPopupWindow by resource id in the source and stores each in
 * the matching package-private field, then clears those fields on unbind. findRequiredView throws
 * if an id is absent from the inflated layout, so the popup's constructor can use every field
 * right after binding without null checks.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.view.View;

import butterknife.ButterKnife;

public class QualityPopupWindow$$ViewBinder<T extends QualityPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the field's declared type, so tv_cancel receives an ImageView here while
    // tv_enough and tv_update receive TextViews.
    view = finder.findRequiredView(source, 2131297027, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, 2131297027, "field 'tv_cancel'");
    view = finder.findRequiredView(source, 2131297053, "field 'tv_enough'");
    target.tv_enough = finder.castView(view, 2131297053, "field 'tv_enough'");
    view = finder.findRequiredView(source, 2131297146, "field 'tv_update'");
    target.tv_update = finder.castView(view, 2131297146, "field 'tv_update'");
    view = finder.findRequiredView(source, 2131296645, "field 'iv_pk'");
    target.iv_pk = finder.castView(view, 2131296645, "field 'iv_pk'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references when the popup's dismiss calls
    // ButterKnife.unbind.
    target.tv_cancel = null;
    target.tv_enough = null;
    target.tv_update = null;
    target.iv_pk = null;
  }
}
