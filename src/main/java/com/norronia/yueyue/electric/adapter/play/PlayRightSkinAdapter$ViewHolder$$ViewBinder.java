/*
 * Binds the skin image and the check mark of a PlayRightSkinAdapter ViewHolder by finding each by
 * id in the source view and casting it to ImageView. unbind clears both fields so the holder no
 * longer holds the views.
 */
package com.norronia.yueyue.electric.adapter.play;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class PlayRightSkinAdapter$ViewHolder$$ViewBinder<T extends PlayRightSkinAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296670, "field 'iv_skin'");
    target.iv_skin = finder.castView(view, 2131296670, "field 'iv_skin'");
    view = finder.findRequiredView(source, 2131296617, "field 'iv_check'");
    target.iv_check = finder.castView(view, 2131296617, "field 'iv_check'");
  }

  @Override
  public void unbind(T target) {
    target.iv_skin = null;
    target.iv_check = null;
  }
}
