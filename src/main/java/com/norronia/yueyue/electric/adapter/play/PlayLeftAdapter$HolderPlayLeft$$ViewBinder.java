/*
 * Binds the three views of a HolderPlayLeft by id. ll_root is stored as a plain View without a
 * cast, while tv_num and tv_name are cast to TextView. unbind sets all three back to null.
 */
package com.norronia.yueyue.electric.adapter.play;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlayLeftAdapter$HolderPlayLeft$$ViewBinder<T extends PlayLeftAdapter.HolderPlayLeft> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296739, "field 'll_root'");
    // The field is declared as View, so no cast is needed for the root.
    target.ll_root = view;
    view = finder.findRequiredView(source, 2131297098, "field 'tv_num'");
    target.tv_num = finder.castView(view, 2131297098, "field 'tv_num'");
    view = finder.findRequiredView(source, 2131297088, "field 'tv_name'");
    target.tv_name = finder.castView(view, 2131297088, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.ll_root = null;
    target.tv_num = null;
    target.tv_name = null;
  }
}
