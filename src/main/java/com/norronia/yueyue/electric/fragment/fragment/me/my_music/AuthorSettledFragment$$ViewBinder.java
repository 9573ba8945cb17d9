/*
 * Wires the fragment's views once its layout exists. bind looks up six required views in the given
 * source and casts each into the matching fragment field. It also attaches one click listener to
 * each of the phone-upload, computer-upload and contribution-center rows, and every listener
 * forwards to onViewClicked. unbind nulls the same six fields, so it only makes sense after a bind
 * on the same target.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AuthorSettledFragment$$ViewBinder<T extends AuthorSettledFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the view is absent, and the quoted
    // text names the field in that error message.
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.<RelativeLayout>castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.<ImageView>castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.<TextView>castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296564, "field 'ibPhoneUpload' and method 'onViewClicked'");
    target.ibPhoneUpload = finder.<RelativeLayout>castView(view, 2131296564, "field 'ibPhoneUpload'");
    // All three rows share onViewClicked, which tells them apart by the clicked view's id. The
    // debouncing listener ignores further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131296562, "field 'ibComputerUpload' and method 'onViewClicked'");
    target.ibComputerUpload = finder.<RelativeLayout>castView(view, 2131296562, "field 'ibComputerUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131296563, "field 'ibContributionCenter' and method 'onViewClicked'");
    target.ibContributionCenter = finder.<RelativeLayout>castView(view, 2131296563, "field 'ibContributionCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears only the bound fields, and the click listeners set in bind remain attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.ibPhoneUpload = null;
    target.ibComputerUpload = null;
    target.ibContributionCenter = null;
  }
}
