/*
 * Connects RetailShareActivity's annotated fields to the views of its layout. It routes three
 * buttons, back, copy and share-image, to the same onViewClicked method, which tells them apart by
 * view id. bind runs from ButterKnife.bind in onCreate and unbind from ButterKnife.unbind in
 * onDestroy, so the fields hold views only between those two calls.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.R;

public class RetailShareActivity$$ViewBinder<T extends RetailShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local view is reused for each id that also needs a click listener. Plain fields are
    // looked up and cast in one expression.
    View view;
    // findRequiredView fails with the description string if the id is missing, so every view
    // listed here must exist in the layout that was set.
    view = finder.findRequiredView(source, R.id.iv_back_local, "field 'ivBackLocal' and method 'onViewClicked'");
    target.ivBackLocal = finder.castView(view, R.id.iv_back_local, "field 'ivBackLocal'");
    // Each listener is a DebouncingOnClickListener, which suppresses a second click delivered
    // right after one it has handled. A quick double tap on the share button therefore does not
    // render and share the poster twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler, including the QR image and the flShareImg frame that the
    // share action captures, are only assigned.
    target.tvTitleViewName = finder.castView(finder.findRequiredView(source, R.id.tv_title_view_name, "field 'tvTitleViewName'"), R.id.tv_title_view_name, "field 'tvTitleViewName'");
    target.rlTitleView = finder.castView(finder.findRequiredView(source, R.id.rl_title_view, "field 'rlTitleView'"), R.id.rl_title_view, "field 'rlTitleView'");
    target.ivHeader = finder.castView(finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvRetailCode = finder.castView(finder.findRequiredView(source, R.id.tv_retail_code, "field 'tvRetailCode'"), R.id.tv_retail_code, "field 'tvRetailCode'");
    target.iv_image = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'");
    target.img_qrcode = finder.castView(finder.findRequiredView(source, R.id.img_qrcode, "field 'img_qrcode'"), R.id.img_qrcode, "field 'img_qrcode'");
    target.flShareImg = finder.castView(finder.findRequiredView(source, R.id.flShareImg, "field 'flShareImg'"), R.id.flShareImg, "field 'flShareImg'");
    // The copy button gets the same wiring as the back button. Because target is final, each
    // anonymous listener can call onViewClicked on it.
    view = finder.findRequiredView(source, R.id.txt_retail_share_copy, "field 'txt_retail_share_copy' and method 'onViewClicked'");
    target.txt_retail_share_copy = finder.castView(view, R.id.txt_retail_share_copy, "field 'txt_retail_share_copy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The share-image button is wired the same way; its click reaches saveAndShare through
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.txt_retail_share_img, "field 'txt_retail_share_img' and method 'onViewClicked'");
    target.txt_retail_share_img = finder.castView(view, R.id.txt_retail_share_img, "field 'txt_retail_share_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the three listeners set in bind are not removed from their
    // views.
    target.ivBackLocal = null;
    target.tvTitleViewName = null;
    target.rlTitleView = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvRetailCode = null;
    target.iv_image = null;
    target.img_qrcode = null;
    target.flShareImg = null;
    target.txt_retail_share_copy = null;
    target.txt_retail_share_img = null;
  }
}
