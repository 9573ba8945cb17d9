/*
 * Fills ReviewFragment's bga_review, rv_review and load_view fields with views found in the
 * source, and clears them on unbind. findRequiredView fails with the quoted field text if a view
 * is missing. castView casts the view to the field's declared type.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music;

import android.view.View;

import butterknife.ButterKnife;

public class ReviewFragment$$ViewBinder<T extends ReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296341, "field 'bga_review'");
    target.bga_review = finder.castView(view, 2131296341, "field 'bga_review'");
    view = finder.findRequiredView(source, 2131296910, "field 'rv_review'");
    target.rv_review = finder.castView(view, 2131296910, "field 'rv_review'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView. After it runs, each of the three fields
   * is null until the next bind.
   */
  @Override public void unbind(T target) {
    target.bga_review = null;
    target.rv_review = null;
    target.load_view = null;
  }
}
