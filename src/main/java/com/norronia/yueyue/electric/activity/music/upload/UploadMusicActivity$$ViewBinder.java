/*
 * Fills the twelve view fields of the upload screen. Each id is looked up as required in source
 * and cast to the type of the field that receives it. unbind nulls the same twelve fields. A
 * missing id, or a view of another type, stops bind with an error naming the field.
 */
package com.norronia.yueyue.electric.activity.music.upload;

import android.view.View;

import butterknife.ButterKnife;

public class UploadMusicActivity$$ViewBinder<T extends UploadMusicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) in the activity's onCreate, which runs after
   * setContentView so that these ids already exist in the view tree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296476, "field 'et_music_name'");
    target.et_music_name = finder.castView(view, 2131296476, "field 'et_music_name'");
    view = finder.findRequiredView(source, 2131297126, "field 'tv_song_list'");
    target.tv_song_list = finder.castView(view, 2131297126, "field 'tv_song_list'");
    view = finder.findRequiredView(source, 2131297058, "field 'tv_file_path'");
    target.tv_file_path = finder.castView(view, 2131297058, "field 'tv_file_path'");
    view = finder.findRequiredView(source, 2131296471, "field 'et_intro'");
    target.et_intro = finder.castView(view, 2131296471, "field 'et_intro'");
    view = finder.findRequiredView(source, 2131296473, "field 'et_money'");
    target.et_money = finder.castView(view, 2131296473, "field 'et_money'");
    view = finder.findRequiredView(source, 2131296624, "field 'iv_cover'");
    // iv_cover is cast to PhotoSelectedView and labels_view to LabelsView, the custom types the
    // activity declares, so those layout ids must hold those widgets.
    target.iv_cover = finder.castView(view, 2131296624, "field 'iv_cover'");
    view = finder.findRequiredView(source, 2131296686, "field 'labels_view'");
    target.labels_view = finder.castView(view, 2131296686, "field 'labels_view'");
    view = finder.findRequiredView(source, 2131296364, "field 'bt_save_upload'");
    // bt_save_upload is declared as a TextView, so any TextView subclass at this id satisfies the
    // cast.
    target.bt_save_upload = finder.castView(view, 2131296364, "field 'bt_save_upload'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
  }

  /**
   * Called first in the activity's onDestroy. After it runs, any code touching these fields sees
   * null.
   */
  @Override public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.et_music_name = null;
    target.tv_song_list = null;
    target.tv_file_path = null;
    target.et_intro = null;
    target.et_money = null;
    target.iv_cover = null;
    target.labels_view = null;
    target.bt_save_upload = null;
    target.load_view = null;
  }
}
