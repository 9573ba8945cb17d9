/*
 * Connects a FeedbackActivity instance to the views of its inflated layout. bind looks up each
 * view by resource ID in the source, casts it, and stores it in the matching field of the target.
 * unbind clears those same fields. The back icon and the right-hand title text also get click
 * listeners that forward to the target's onViewClicked. bind must run before the activity reads
 * any of these fields, and after unbind every one of them is null again.
 */
package com.norronia.yueyue.electric.activity.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T lets bind and unbind write the activity's fields directly, so those fields cannot be
 * made private without breaking this class.
 */
public class FeedbackActivity$$ViewBinder<T extends com.norronia.yueyue.electric.activity.center.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this ID,
    // so a layout that drops a view fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, 2131296612, "field 'ivBackLocal' and method 'onViewClicked'");
    target.ivBackLocal = finder.castView(view, 2131296612, "field 'ivBackLocal'");
    // The debouncing listener ignores a quick repeat click, so a double tap does not call
    // onViewClicked twice. The clicked view is passed through so the activity can switch on its
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, views are bound as fields only, with no listener attached.
    view = finder.findRequiredView(source, 2131297135, "field 'tvTitleViewName'");
    target.tvTitleViewName = finder.castView(view, 2131297135, "field 'tvTitleViewName'");
    view = finder.findRequiredView(source, 2131297137, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, 2131297137, "field 'tvRight'");
    // Shares onViewClicked with the back icon; the activity tells the two apart only by the
    // clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four photo slots are bound to separate fields, iv_cover through iv_cover3, which the
    // activity pairs with picPaths indexes 0 to 3.
    view = finder.findRequiredView(source, 2131296488, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, 2131296488, "field 'iv_cover'");
    view = finder.findRequiredView(source, 2131296489, "field 'iv_cover1'");
    target.iv_cover1 = finder.castView(view, 2131296489, "field 'iv_cover1'");
    view = finder.findRequiredView(source, 2131296490, "field 'iv_cover2'");
    target.iv_cover2 = finder.castView(view, 2131296490, "field 'iv_cover2'");
    view = finder.findRequiredView(source, 2131296491, "field 'iv_cover3'");
    target.iv_cover3 = finder.castView(view, 2131296491, "field 'iv_cover3'");
    view = finder.findRequiredView(source, 2131296498, "field 'feedbackTvClassify'");
    target.feedbackTvClassify = finder.castView(view, 2131296498, "field 'feedbackTvClassify'");
    view = finder.findRequiredView(source, 2131296494, "field 'feedbackRbFunction'");
    target.feedbackRbFunction = finder.castView(view, 2131296494, "field 'feedbackRbFunction'");
    view = finder.findRequiredView(source, 2131296495, "field 'feedbackRbMusic'");
    target.feedbackRbMusic = finder.castView(view, 2131296495, "field 'feedbackRbMusic'");
    view = finder.findRequiredView(source, 2131296493, "field 'feedbackRbAccount'");
    target.feedbackRbAccount = finder.castView(view, 2131296493, "field 'feedbackRbAccount'");
    view = finder.findRequiredView(source, 2131296496, "field 'feedbackRbOthers'");
    target.feedbackRbOthers = finder.castView(view, 2131296496, "field 'feedbackRbOthers'");
    view = finder.findRequiredView(source, 2131296497, "field 'feedbackRgTitle'");
    target.feedbackRgTitle = finder.castView(view, 2131296497, "field 'feedbackRgTitle'");
    view = finder.findRequiredView(source, 2131296499, "field 'feedbackTvDescribe'");
    target.feedbackTvDescribe = finder.castView(view, 2131296499, "field 'feedbackTvDescribe'");
    view = finder.findRequiredView(source, 2131296500, "field 'feedbackTvDescribeLength'");
    target.feedbackTvDescribeLength = finder.castView(view, 2131296500, "field 'feedbackTvDescribeLength'");
    view = finder.findRequiredView(source, 2131296485, "field 'feedbackEtDescribe'");
    target.feedbackEtDescribe = finder.castView(view, 2131296485, "field 'feedbackEtDescribe'");
    view = finder.findRequiredView(source, 2131296486, "field 'feedbackEtDescribePhone'");
    target.feedbackEtDescribePhone = finder.castView(view, 2131296486, "field 'feedbackEtDescribePhone'");
    view = finder.findRequiredView(source, 2131296492, "field 'feedbackIvCoverHint'");
    target.feedbackIvCoverHint = finder.castView(view, 2131296492, "field 'feedbackIvCoverHint'");
  }

  @Override
  public void unbind(T target) {
    target.ivBackLocal = null;
    target.tvTitleViewName = null;
    target.tvRight = null;
    target.iv_cover = null;
    target.iv_cover1 = null;
    target.iv_cover2 = null;
    target.iv_cover3 = null;
    target.feedbackTvClassify = null;
    target.feedbackRbFunction = null;
    target.feedbackRbMusic = null;
    target.feedbackRbAccount = null;
    target.feedbackRbOthers = null;
    target.feedbackRgTitle = null;
    target.feedbackTvDescribe = null;
    target.feedbackTvDescribeLength = null;
    target.feedbackEtDescribe = null;
    target.feedbackEtDescribePhone = null;
    target.feedbackIvCoverHint = null;
  }
}
