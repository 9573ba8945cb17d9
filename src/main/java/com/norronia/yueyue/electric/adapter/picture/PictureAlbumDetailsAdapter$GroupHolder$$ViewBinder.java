/*
 * Binds the single text field of a GroupHolder by finding it by id in the source view and casting
 * it to TextView. unbind sets the field back to null.
 */
package com.norronia.yueyue.electric.adapter.picture;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PictureAlbumDetailsAdapter$GroupHolder$$ViewBinder<T extends PictureAlbumDetailsAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup, so a layout without this id fails here instead of leaving the field null.
    view = finder.findRequiredView(source, 2131297065, "field 'tv_group_name'");
    target.tv_group_name = finder.castView(view, 2131297065, "field 'tv_group_name'");
  }

  @Override
  public void unbind(T target) {
    target.tv_group_name = null;
  }
}
