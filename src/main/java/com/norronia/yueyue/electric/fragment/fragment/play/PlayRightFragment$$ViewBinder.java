/*
 * Puts the skin RecyclerView into PlayRightFragment's rv_play_right field through the ButterKnife
 * finder when the view is bound, and clears the field on unbind so the fragment drops the
 * destroyed view.
 */
package com.norronia.yueyue.electric.fragment.fragment.play;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class PlayRightFragment$$ViewBinder<T extends com.norronia.yueyue.electric.fragment.fragment.play.PlayRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, 2131296906, "field 'rv_play_right'");
    target.rv_play_right = finder.castView(view, 2131296906, "field 'rv_play_right'");
  }

  @Override
  public void unbind(T target) {
    target.rv_play_right = null;
  }
}
