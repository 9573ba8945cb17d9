/*
 * Connects a CommonMusicPopupWindow to the views in its layout: bind looks up each required view
 * by resource id, stores it in the matching field, and for the follow label and five action
 * buttons installs a debouncing listener that forwards to the target's onClick. unbind clears
 * every field bind set, so the same nine fields must stay in step between the two methods.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;

public class CommonMusicPopupWindow$$ViewBinder<T extends CommonMusicPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for each lookup; the description string names the field in the error
    // raised when a required view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, 2131296643, "field 'ivPath'");
    target.ivPath = finder.castView(view, 2131296643, "field 'ivPath'");
    view = finder.findRequiredView(source, 2131297055, "field 'tvFansName'");
    target.tvFansName = finder.castView(view, 2131297055, "field 'tvFansName'");
    view = finder.findRequiredView(source, 2131297057, "field 'tvFansPopularity'");
    target.tvFansPopularity = finder.castView(view, 2131297057, "field 'tvFansPopularity'");
    // The listener set here on the follow label is replaced by the target's own follow handler,
    // which is installed right after binding.
    view = finder.findRequiredView(source, 2131297054, "field 'tvFansFollow' and method 'onClick'");
    target.tvFansFollow = finder.castView(view, 2131297054, "field 'tvFansFollow'");
    // The debouncing listener ignores a click that follows another before it re-enables itself, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296358, "field 'btNextPlay' and method 'onClick'");
    target.btNextPlay = finder.castView(view, 2131296358, "field 'btNextPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296349, "field 'btCollection' and method 'onClick'");
    target.btCollection = finder.castView(view, 2131296349, "field 'btCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296351, "field 'btDownload' and method 'onClick'");
    target.btDownload = finder.castView(view, 2131296351, "field 'btDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296350, "field 'btComment' and method 'onClick'");
    target.btComment = finder.castView(view, 2131296350, "field 'btComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296365, "field 'btShare' and method 'onClick'");
    target.btShare = finder.castView(view, 2131296365, "field 'btShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivPath = null;
    target.tvFansName = null;
    target.tvFansPopularity = null;
    target.tvFansFollow = null;
    target.btNextPlay = null;
    target.btCollection = null;
    target.btDownload = null;
    target.btComment = null;
    target.btShare = null;
  }
}
