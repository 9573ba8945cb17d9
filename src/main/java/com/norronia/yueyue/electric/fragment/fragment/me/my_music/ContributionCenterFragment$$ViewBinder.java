/*
 * Fills the twelve view fields of ContributionCenterFragment from its inflated layout in bind and
 * sets them back to null in unbind. The fragment calls ButterKnife.bind right after inflating and
 * ButterKnife.unbind in onDestroyView, so the fields are only usable between those two calls.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.LabelsView;
import com.norronia.yueyue.electric.widget.image.PhotoSelectedView;
import com.norronia.yueyue.electric.widget.loading.LoadView;

public class ContributionCenterFragment$$ViewBinder<T extends ContributionCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView looks the id up under source, and castView
   * casts the found view to the field's declared type, such as PhotoSelectedView for iv_cover or
   * LoadView for load_view. The quoted description names the field in the error ButterKnife raises
   * when a required view is absent or of the wrong type, so every one of these ids must exist in
   * the bound layout.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131297041, "field 'tv_contribution_rule'");
    target.tv_contribution_rule = finder.castView(view, 2131297041, "field 'tv_contribution_rule'");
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

  /**
   * Nulls every field that bind set, so the fragment holds no views from a destroyed hierarchy;
   * any code that touches these fields before the next bind sees null.
   */
  @Override
  public void unbind(T target) {
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.tv_contribution_rule = null;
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
