/*
 * Binds the hot-comments fragment to its layout. It uses the same three ids as the all-comments
 * binder, since both fragments inflate the same layout. bind finds each required view, casts it to
 * its field's type and sets it on the target; unbind nulls them.
 */
package com.norronia.yueyue.electric.fragment.fragment.comment.inter;

import android.view.View;

import butterknife.ButterKnife;

public class HotCommentFragment$$ViewBinder<T extends HotCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296331, "field 'bga_hot_comment'");
    target.bga_hot_comment = finder.castView(view, 2131296331, "field 'bga_hot_comment'");
    view = finder.findRequiredView(source, 2131296896, "field 'rv_hot_comment'");
    target.rv_hot_comment = finder.castView(view, 2131296896, "field 'rv_hot_comment'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
  }

  @Override public void unbind(T target) {
    target.bga_hot_comment = null;
    target.rv_hot_comment = null;
    target.load_view = null;
  }
}
