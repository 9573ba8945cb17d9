/*
 * Binds TimerPopupWindow's option list: bind finds the view with id rv_timer in the source and
 * casts it into the rv_timer field, and unbind sets that field back to null.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class TimerPopupWindow$$ViewBinder<T extends TimerPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_timer, "field 'rv_timer'");
    target.rv_timer = finder.castView(view, R.id.rv_timer, "field 'rv_timer'");
  }

  @Override public void unbind(T target) {
    target.rv_timer = null;
  }
}
