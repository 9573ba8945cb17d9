/*
 * Looks up the four views of a CommonTipPopupWindow (title, intro, cancel and sure) by resource id
 * under source, casts them and assigns them to its public fields. unbind sets them back to null,
 * and the window's dismiss calls ButterKnife.unbind.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.view.View;

import butterknife.ButterKnife;

public class CommonTipPopupWindow$$ViewBinder<T extends CommonTipPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, 2131297132, "field 'tv_title'");
    target.tv_title = finder.castView(view, 2131297132, "field 'tv_title'");
    view = finder.findRequiredView(source, 2131297068, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, 2131297068, "field 'tv_intro'");
    view = finder.findRequiredView(source, 2131297027, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, 2131297027, "field 'tv_cancel'");
    view = finder.findRequiredView(source, 2131297127, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, 2131297127, "field 'tv_sure'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_intro = null;
    target.tv_cancel = null;
    target.tv_sure = null;
  }
}
