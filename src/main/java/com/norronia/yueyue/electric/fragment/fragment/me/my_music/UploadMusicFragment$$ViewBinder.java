/*
 * Connects the upload-music fragment's fields to the views of an inflated layout, and later
 * releases them. The bind method looks up each view by its numeric id and casts it to the type of
 * the matching field. Each description string such as "field 'et_money'" names the field in any
 * error raised for that view. The unbind method, reached through ButterKnife.unbind in the
 * fragment's onDestroyView, clears the same fields.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music;

import android.view.View;

import butterknife.ButterKnife;

public class UploadMusicFragment$$ViewBinder<T extends UploadMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field right after
    // it is found.
    View view;
    // findRequiredView fails rather than returning null, so a layout that lacks any of these ids
    // stops binding at that view.
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    // castView converts to the declared field type, for example the PhotoSelectedView behind
    // iv_cover, and reports the description if the view has another type.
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
    target.iv_cover = finder.castView(view, 2131296624, "field 'iv_cover'");
    view = finder.findRequiredView(source, 2131296686, "field 'labels_view'");
    target.labels_view = finder.castView(view, 2131296686, "field 'labels_view'");
    view = finder.findRequiredView(source, 2131296364, "field 'bt_save_upload'");
    target.bt_save_upload = finder.castView(view, 2131296364, "field 'bt_save_upload'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field means the fragment keeps no views after its view is destroyed, so these
    // fields must not be touched again until the next bind.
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
