/*
 * Copies references to the 22 views used by the play screen's fragment into that fragment's
 * fields, and clears them again. bind looks up each view by its id inside the given source and
 * casts it to the type of the target field. unbind sets the same 22 fields back to null. bind
 * needs the layout holding these views to exist already. A field added to one method needs the
 * matching line in the other, because unbind undoes exactly what bind set.
 */
package com.norronia.yueyue.electric.fragment.fragment.play;

import android.view.View;

import butterknife.ButterKnife;

public class PlayFragment$$ViewBinder<T extends PlayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView locates the view under source by id and fails
   * with an error naming the quoted field if the view is absent. castView then converts the view
   * to the field's declared type and reports the field the same way if the cast fails. Every
   * lookup is required, so a layout missing any one of these ids makes the whole bind fail rather
   * than leaving a field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in error messages, so it should keep naming the field assigned
    // on the next line.
    view = finder.findRequiredView(source, 2131296879, "field 'rl_play_holder'");
    target.rl_play_holder = finder.castView(view, 2131296879, "field 'rl_play_holder'");
    view = finder.findRequiredView(source, 2131296611, "field 'iv_back'");
    target.iv_back = finder.castView(view, 2131296611, "field 'iv_back'");
    view = finder.findRequiredView(source, 2131297083, "field 'tv_music_name'");
    target.tv_music_name = finder.castView(view, 2131297083, "field 'tv_music_name'");
    view = finder.findRequiredView(source, 2131296654, "field 'iv_play_share'");
    target.iv_play_share = finder.castView(view, 2131296654, "field 'iv_play_share'");
    view = finder.findRequiredView(source, 2131297195, "field 'vp_play'");
    target.vp_play = finder.castView(view, 2131297195, "field 'vp_play'");
    view = finder.findRequiredView(source, 2131296746, "field 'll_vp_dot'");
    target.ll_vp_dot = finder.castView(view, 2131296746, "field 'll_vp_dot'");
    view = finder.findRequiredView(source, 2131297106, "field 'tv_play_time'");
    target.tv_play_time = finder.castView(view, 2131297106, "field 'tv_play_time'");
    view = finder.findRequiredView(source, 2131296917, "field 'sb_play'");
    target.sb_play = finder.castView(view, 2131296917, "field 'sb_play'");
    view = finder.findRequiredView(source, 2131297103, "field 'tv_play_duration'");
    target.tv_play_duration = finder.castView(view, 2131297103, "field 'tv_play_duration'");
    view = finder.findRequiredView(source, 2131296702, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, 2131296702, "field 'll_bottom'");
    view = finder.findRequiredView(source, 2131296652, "field 'iv_play_model'");
    target.iv_play_model = finder.castView(view, 2131296652, "field 'iv_play_model'");
    view = finder.findRequiredView(source, 2131296658, "field 'iv_play_up'");
    target.iv_play_up = finder.castView(view, 2131296658, "field 'iv_play_up'");
    view = finder.findRequiredView(source, 2131296655, "field 'iv_play_status'");
    target.iv_play_status = finder.castView(view, 2131296655, "field 'iv_play_status'");
    view = finder.findRequiredView(source, 2131296653, "field 'iv_play_next'");
    target.iv_play_next = finder.castView(view, 2131296653, "field 'iv_play_next'");
    view = finder.findRequiredView(source, 2131296651, "field 'iv_play_list'");
    target.iv_play_list = finder.castView(view, 2131296651, "field 'iv_play_list'");
    view = finder.findRequiredView(source, 2131296659, "field 'iv_play_zan'");
    target.iv_play_zan = finder.castView(view, 2131296659, "field 'iv_play_zan'");
    view = finder.findRequiredView(source, 2131296650, "field 'iv_play_download'");
    target.iv_play_download = finder.castView(view, 2131296650, "field 'iv_play_download'");
    view = finder.findRequiredView(source, 2131296647, "field 'iv_play_collection'");
    target.iv_play_collection = finder.castView(view, 2131296647, "field 'iv_play_collection'");
    view = finder.findRequiredView(source, 2131296649, "field 'iv_play_comment'");
    target.iv_play_comment = finder.castView(view, 2131296649, "field 'iv_play_comment'");
    view = finder.findRequiredView(source, 2131296657, "field 'iv_play_timing'");
    target.iv_play_timing = finder.castView(view, 2131296657, "field 'iv_play_timing'");
    view = finder.findRequiredView(source, 2131296656, "field 'iv_play_status_circle'");
    target.iv_play_status_circle = finder.castView(view, 2131296656, "field 'iv_play_status_circle'");
    // This is the last of the 22 lookups. The order of the pairs has no effect, since each pair
    // writes only its own field.
    view = finder.findRequiredView(source, 2131296795, "field 'pb_pre_play'");
    target.pb_pre_play = finder.castView(view, 2131296795, "field 'pb_pre_play'");
  }

  /**
   * Releases all 22 view references set in bind, so the fragment holds no views after teardown. It
   * changes only these fields and leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.rl_play_holder = null;
    target.iv_back = null;
    target.tv_music_name = null;
    target.iv_play_share = null;
    target.vp_play = null;
    target.ll_vp_dot = null;
    target.tv_play_time = null;
    target.sb_play = null;
    target.tv_play_duration = null;
    target.ll_bottom = null;
    target.iv_play_model = null;
    target.iv_play_up = null;
    target.iv_play_status = null;
    target.iv_play_next = null;
    target.iv_play_list = null;
    target.iv_play_zan = null;
    target.iv_play_download = null;
    target.iv_play_collection = null;
    target.iv_play_comment = null;
    target.iv_play_timing = null;
    target.iv_play_status_circle = null;
    target.pb_pre_play = null;
  }
}
