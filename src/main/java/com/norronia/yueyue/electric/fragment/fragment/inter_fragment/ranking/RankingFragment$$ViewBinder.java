/*
 * Binds the fourteen views of the ranking page layout onto the fragment's fields, and sets them
 * all back to null on unbind. Every lookup is required, so a layout that lacks any of these ids
 * fails at bind time and names the field in the message.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.ranking;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class RankingFragment$$ViewBinder<T extends RankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sll, "field 'sll'");
    target.sll = finder.castView(view, R.id.sll, "field 'sll'");
    view = finder.findRequiredView(source, R.id.tv_cover, "field 'tv_cover'");
    // tv_cover is declared as a plain View, so the found view is assigned as-is with no castView
    // call.
    target.tv_cover = view;
    view = finder.findRequiredView(source, R.id.fm_bg, "field 'fm_bg'");
    target.fm_bg = finder.castView(view, R.id.fm_bg, "field 'fm_bg'");
    view = finder.findRequiredView(source, R.id.ll_play_all, "field 'll_play_all'");
    target.ll_play_all = finder.castView(view, R.id.ll_play_all, "field 'll_play_all'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'iv_download'");
    target.iv_download = finder.castView(view, R.id.iv_download, "field 'iv_download'");
    view = finder.findRequiredView(source, R.id.iv_play_list, "field 'iv_play_list'");
    target.iv_play_list = finder.castView(view, R.id.iv_play_list, "field 'iv_play_list'");
    view = finder.findRequiredView(source, R.id.vp_singer, "field 'vp_singer'");
    target.vp_singer = finder.castView(view, R.id.vp_singer, "field 'vp_singer'");
    view = finder.findRequiredView(source, R.id.ll_book_details_top_title, "field 'll_book_details_top_title'");
    target.ll_book_details_top_title = finder.castView(view, R.id.ll_book_details_top_title, "field 'll_book_details_top_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tv_top_name'");
    target.tv_top_name = finder.castView(view, R.id.tv_top_name, "field 'tv_top_name'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view = finder.findRequiredView(source, R.id.iv_play_all, "field 'iv_play_all'");
    target.iv_play_all = finder.castView(view, R.id.iv_play_all, "field 'iv_play_all'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.ctv_share, "field 'ctv_share'");
    target.ctv_share = finder.castView(view, R.id.ctv_share, "field 'ctv_share'");
  }

  @Override
  public void unbind(T target) {
    // Sets to null every field bound above, in the same order, so no views are kept once
    // ButterKnife.unbind runs in onDestroyView.
    target.sll = null;
    target.tv_cover = null;
    target.fm_bg = null;
    target.ll_play_all = null;
    target.iv_download = null;
    target.iv_play_list = null;
    target.vp_singer = null;
    target.ll_book_details_top_title = null;
    target.iv_back = null;
    target.tv_top_name = null;
    target.iv_more = null;
    target.iv_play_all = null;
    target.tv_date = null;
    target.ctv_share = null;
  }
}
