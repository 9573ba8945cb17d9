/*
 * Fills SkinBgFragment's rv_play_right from the given source view on bind and sets it to null on
 * unbind, so the fragment keeps no view reference after unbinding.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.skin;

import android.view.View;

import butterknife.ButterKnife;

public class SkinBgFragment$$ViewBinder<T extends SkinBgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the view is absent, naming the field in its message; castView
    // then casts the view to the field's type.
    view = finder.findRequiredView(source, 2131296906, "field 'rv_play_right'");
    target.rv_play_right = finder.castView(view, 2131296906, "field 'rv_play_right'");
  }

  @Override
  public void unbind(T target) {
    target.rv_play_right = null;
  }
}
