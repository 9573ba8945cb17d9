/*
 * Connects RetailRecordActivity's annotated fields to the views of its layout and routes the back
 * button to onViewClicked. ButterKnife.bind in the activity's onCreate calls bind, and
 * ButterKnife.unbind in onDestroy calls unbind, so the fields hold views only between those two
 * calls.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class RetailRecordActivity$$ViewBinder<T extends RetailRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every view looked
    // up here must exist in the layout that was set.
    view = finder.findRequiredView(source, R.id.iv_back_local, "field 'ivBackLocal' and method 'onViewClicked'");
    target.ivBackLocal = finder.castView(view, R.id.iv_back_local, "field 'ivBackLocal'");
    // The debouncing listener suppresses a second click delivered right after one it has handled,
    // so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining fields are looked up and cast in one expression, since no listener needs the
    // intermediate view.
    target.tvTitleViewName = finder.castView(finder.findRequiredView(source, R.id.tv_title_view_name, "field 'tvTitleViewName'"), R.id.tv_title_view_name, "field 'tvTitleViewName'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.tv_obtained_coin = finder.castView(finder.findRequiredView(source, R.id.tv_obtained_coin, "field 'tv_obtained_coin'"), R.id.tv_obtained_coin, "field 'tv_obtained_coin'");
    target.tv_invitation_count = finder.castView(finder.findRequiredView(source, R.id.tv_invitation_count, "field 'tv_invitation_count'"), R.id.tv_invitation_count, "field 'tv_invitation_count'");
    target.rcvRetailList = finder.castView(finder.findRequiredView(source, R.id.rcv_retail_list, "field 'rcvRetailList'"), R.id.rcv_retail_list, "field 'rcvRetailList'");
    target.bga_retail_list = finder.castView(finder.findRequiredView(source, R.id.bga_retail_list, "field 'bga_retail_list'"), R.id.bga_retail_list, "field 'bga_retail_list'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listener set in bind is not removed from the back
    // button.
    target.ivBackLocal = null;
    target.tvTitleViewName = null;
    target.tvRight = null;
    target.tv_obtained_coin = null;
    target.tv_invitation_count = null;
    target.rcvRetailList = null;
    target.bga_retail_list = null;
  }
}
