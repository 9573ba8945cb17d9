/*
 * Copies the main screen's views, looked up by id in the given source, into the matching fields of
 * a MainActivity or subclass, and clears those fields again later. bind must run after the layout
 * holding these ids is in place, because every lookup is required. ButterKnife's findRequiredView
 * throws when an id is not found and puts the quoted field description in its message. castView
 * throws when the found view cannot be cast to the field's declared type. unbind sets every field
 * that bind assigns back to null, so the activity stops holding on to its views.
 */
package com.norronia.yueyue.electric.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned top to bottom, so if one lookup fails, the fields above it are already set
   * and the rest stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The cast to View only picks the findRequiredView result type; castView then converts it to
    // whatever type sup_layout is declared with.
    target.sup_layout = finder.castView((View) finder.findRequiredView(source, R.id.sup_layout, "field 'sup_layout'"), R.id.sup_layout, "field 'sup_layout'");
    target.fm_drag = finder.castView((View) finder.findRequiredView(source, R.id.fm_drag, "field 'fm_drag'"), R.id.fm_drag, "field 'fm_drag'");
    target.ll_main_bottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_main_bottom, "field 'll_main_bottom'"), R.id.ll_main_bottom, "field 'll_main_bottom'");
    target.bt_recommend = finder.castView((View) finder.findRequiredView(source, R.id.bt_recommend, "field 'bt_recommend'"), R.id.bt_recommend, "field 'bt_recommend'");
    target.bt_library = finder.castView((View) finder.findRequiredView(source, R.id.bt_library, "field 'bt_library'"), R.id.bt_library, "field 'bt_library'");
    target.bt_shop = finder.castView((View) finder.findRequiredView(source, R.id.bt_shop, "field 'bt_shop'"), R.id.bt_shop, "field 'bt_shop'");
    target.bt_me = finder.castView((View) finder.findRequiredView(source, R.id.bt_me, "field 'bt_me'"), R.id.bt_me, "field 'bt_me'");
    target.iv_round_sub = finder.castView((View) finder.findRequiredView(source, R.id.iv_round_sub, "field 'iv_round_sub'"), R.id.iv_round_sub, "field 'iv_round_sub'");
    target.tv_main_bottom_music_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_main_bottom_music_name, "field 'tv_main_bottom_music_name'"), R.id.tv_main_bottom_music_name, "field 'tv_main_bottom_music_name'");
    target.tv_main_bottom_singer_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_main_bottom_singer_name, "field 'tv_main_bottom_singer_name'"), R.id.tv_main_bottom_singer_name, "field 'tv_main_bottom_singer_name'");
    target.tv_vip_play = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_play, "field 'tv_vip_play'"), R.id.tv_vip_play, "field 'tv_vip_play'");
    target.iv_play_list = finder.castView((View) finder.findRequiredView(source, R.id.iv_play_list, "field 'iv_play_list'"), R.id.iv_play_list, "field 'iv_play_list'");
    target.fm_main_bottom1 = finder.castView((View) finder.findRequiredView(source, R.id.fm_main_bottom1, "field 'fm_main_bottom1'"), R.id.fm_main_bottom1, "field 'fm_main_bottom1'");
    target.fm_main_bottom2 = finder.castView((View) finder.findRequiredView(source, R.id.fm_main_bottom2, "field 'fm_main_bottom2'"), R.id.fm_main_bottom2, "field 'fm_main_bottom2'");
    target.iv_round = finder.castView((View) finder.findRequiredView(source, R.id.iv_round, "field 'iv_round'"), R.id.iv_round, "field 'iv_round'");
    target.mySlidingPaneLayout = finder.castView((View) finder.findRequiredView(source, R.id.mySlidingPaneLayout, "field 'mySlidingPaneLayout'"), R.id.mySlidingPaneLayout, "field 'mySlidingPaneLayout'");
  }

  /**
   * Nulls exactly the sixteen fields that bind assigns, so a field added to bind needs a matching
   * line here.
   */
  @Override
  public void unbind(T target) {
    target.sup_layout = null;
    target.fm_drag = null;
    target.ll_main_bottom = null;
    target.bt_recommend = null;
    target.bt_library = null;
    target.bt_shop = null;
    target.bt_me = null;
    target.iv_round_sub = null;
    target.tv_main_bottom_music_name = null;
    target.tv_main_bottom_singer_name = null;
    target.tv_vip_play = null;
    target.iv_play_list = null;
    target.fm_main_bottom1 = null;
    target.fm_main_bottom2 = null;
    target.iv_round = null;
    target.mySlidingPaneLayout = null;
  }
}
