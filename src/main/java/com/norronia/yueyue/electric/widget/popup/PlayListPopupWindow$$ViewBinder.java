/*
 * Assigns the seven views of a PlayListPopupWindow from the inflated layout to its package-private
 * fields: the title tip, play-mode icon and label, size label, collect-all view, delete area and
 * list. unbind nulls the same seven. Each findRequiredView fails with the quoted field name when
 * its id is missing, and castView converts the view to the field's declared type.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.view.View;

import butterknife.ButterKnife;

public class PlayListPopupWindow$$ViewBinder<T extends PlayListPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297133, "field 'tv_title_tip'");
    target.tv_title_tip = finder.castView(view, 2131297133, "field 'tv_title_tip'");
    view = finder.findRequiredView(source, 2131296652, "field 'iv_play_model'");
    target.iv_play_model = finder.castView(view, 2131296652, "field 'iv_play_model'");
    view = finder.findRequiredView(source, 2131297104, "field 'tv_play_model'");
    target.tv_play_model = finder.castView(view, 2131297104, "field 'tv_play_model'");
    view = finder.findRequiredView(source, 2131297105, "field 'tv_play_size'");
    target.tv_play_size = finder.castView(view, 2131297105, "field 'tv_play_size'");
    // iv_play_collection_all is declared as a CustomDrawableTextView, so the cast targets that
    // type.
    view = finder.findRequiredView(source, 2131296648, "field 'iv_play_collection_all'");
    target.iv_play_collection_all = finder.castView(view, 2131296648, "field 'iv_play_collection_all'");
    view = finder.findRequiredView(source, 2131296710, "field 'll_delete'");
    // ll_delete is a plain View, so no cast is needed.
    target.ll_delete = view;
    view = finder.findRequiredView(source, 2131296905, "field 'rv_play_list'");
    target.rv_play_list = finder.castView(view, 2131296905, "field 'rv_play_list'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title_tip = null;
    target.iv_play_model = null;
    target.tv_play_model = null;
    target.tv_play_size = null;
    target.iv_play_collection_all = null;
    target.ll_delete = null;
    target.rv_play_list = null;
  }
}
