/*
 * Binds the six view fields of a RankingListHolder. bind finds each required view in the source
 * and casts it to the field's type when the field is typed. unbind clears the same six fields to
 * null, so the holder stops keeping those views.
 */
package com.norronia.yueyue.electric.adapter.ranking;

import android.view.View;

import butterknife.ButterKnife;

public class RankingListAdapter$RankingListHolder$$ViewBinder<T extends RankingListAdapter.RankingListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_ranking is a plain View, so it is assigned without a cast. findRequiredView fails,
    // quoting the field name, if the view is absent.
    view = finder.findRequiredView(source, 2131296736, "field 'll_ranking'");
    target.ll_ranking = view;
    view = finder.findRequiredView(source, 2131296615, "field 'iv_cate_left'");
    target.iv_cate_left = finder.castView(view, 2131296615, "field 'iv_cate_left'");
    view = finder.findRequiredView(source, 2131297032, "field 'tv_cate_title'");
    target.tv_cate_title = finder.castView(view, 2131297032, "field 'tv_cate_title'");
    view = finder.findRequiredView(source, 2131297029, "field 'tv_cate_left1'");
    target.tv_cate_left1 = finder.castView(view, 2131297029, "field 'tv_cate_left1'");
    view = finder.findRequiredView(source, 2131297030, "field 'tv_cate_left2'");
    target.tv_cate_left2 = finder.castView(view, 2131297030, "field 'tv_cate_left2'");
    view = finder.findRequiredView(source, 2131297031, "field 'tv_cate_left3'");
    target.tv_cate_left3 = finder.castView(view, 2131297031, "field 'tv_cate_left3'");
  }

  /**
   * Clears exactly the fields that bind set, and in the same order.
   */
  @Override public void unbind(T target) {
    target.ll_ranking = null;
    target.iv_cate_left = null;
    target.tv_cate_title = null;
    target.tv_cate_left1 = null;
    target.tv_cate_left2 = null;
    target.tv_cate_left3 = null;
  }
}
