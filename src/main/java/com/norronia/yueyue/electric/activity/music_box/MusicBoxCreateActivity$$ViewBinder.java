/*
 * Binds the activity's views: bind looks up each view in the given source and stores it in the
 * matching field of the MusicBoxCreateActivity target, and unbind clears those same nine fields.
 * The two methods must list the same fields, or a view reference would outlive unbinding.
 */
package com.norronia.yueyue.electric.activity.music_box;

import android.view.View;

import butterknife.ButterKnife;

public class MusicBoxCreateActivity$$ViewBinder<T extends MusicBoxCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every lookup, so a missing view makes binding fail instead of
    // leaving a null field. castView then converts the found view to the field's declared type,
    // and the quoted text names the field in any error.
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131297137, "field 'tv_title_view_right'");
    target.tv_title_view_right = finder.castView(view, 2131297137, "field 'tv_title_view_right'");
    view = finder.findRequiredView(source, 2131296624, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, 2131296624, "field 'iv_cover'");
    view = finder.findRequiredView(source, 2131296686, "field 'labels_view'");
    target.labels_view = finder.castView(view, 2131296686, "field 'labels_view'");
    view = finder.findRequiredView(source, 2131296475, "field 'et_music_box_name'");
    target.et_music_box_name = finder.castView(view, 2131296475, "field 'et_music_box_name'");
    view = finder.findRequiredView(source, 2131296474, "field 'et_music_box_intro'");
    target.et_music_box_intro = finder.castView(view, 2131296474, "field 'et_music_box_intro'");
    view = finder.findRequiredView(source, 2131296619, "field 'iv_clear1'");
    target.iv_clear1 = finder.castView(view, 2131296619, "field 'iv_clear1'");
    view = finder.findRequiredView(source, 2131297044, "field 'tv_cover'");
    target.tv_cover = finder.castView(view, 2131297044, "field 'tv_cover'");
    // iv_back_local is declared as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = view;
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null drops the activity's references to the layout's views once it is
    // unbound.
    target.tv_title_view_name = null;
    target.tv_title_view_right = null;
    target.iv_cover = null;
    target.labels_view = null;
    target.et_music_box_name = null;
    target.et_music_box_intro = null;
    target.iv_clear1 = null;
    target.tv_cover = null;
    target.iv_back_local = null;
  }
}
