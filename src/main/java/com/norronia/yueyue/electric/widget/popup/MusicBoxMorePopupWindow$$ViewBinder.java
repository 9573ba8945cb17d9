/*
 * Binds the play, edit and delete icons and the title text of a MusicBoxMorePopupWindow to its
 * package-private fields by resource id, and unbind nulls them. Each lookup fails with the quoted
 * field name when its id is missing.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.view.View;

import butterknife.ButterKnife;

public class MusicBoxMorePopupWindow$$ViewBinder<T extends MusicBoxMorePopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296606, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, 2131296606, "field 'ivPlay'");
    view = finder.findRequiredView(source, 2131296604, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, 2131296604, "field 'ivEdit'");
    view = finder.findRequiredView(source, 2131296603, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, 2131296603, "field 'ivDelete'");
    // tvTitle is the field the popup fills with the title passed to its constructor.
    view = finder.findRequiredView(source, 2131297005, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131297005, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.ivPlay = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.tvTitle = null;
  }
}
