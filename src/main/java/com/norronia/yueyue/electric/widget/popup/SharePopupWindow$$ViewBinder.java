/*
 * Binds the four share entry views of a SharePopupWindow by id and clears them on unbind. The
 * fields are plain View, so each found view is assigned directly without castView, and any view
 * type in the layout is accepted.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.view.View;

import butterknife.ButterKnife;

public class SharePopupWindow$$ViewBinder<T extends SharePopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296748, "field 'll_wechat'");
    target.ll_wechat = view;
    view = finder.findRequiredView(source, 2131296703, "field 'll_circle'");
    target.ll_circle = view;
    view = finder.findRequiredView(source, 2131296735, "field 'll_qq'");
    target.ll_qq = view;
    view = finder.findRequiredView(source, 2131296741, "field 'll_sina'");
    target.ll_sina = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing these releases the views after SharePopupWindow.dismiss calls ButterKnife.unbind.
    target.ll_wechat = null;
    target.ll_circle = null;
    target.ll_qq = null;
    target.ll_sina = null;
  }
}
