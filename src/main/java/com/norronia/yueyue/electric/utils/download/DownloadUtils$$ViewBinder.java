/*
 * Connects a DownloadUtils target to the views inside a source: bind looks up eight required
 * views, casts each one to its field's type and stores it, and gives the three buttons click
 * listeners that all call target.onClick with the clicked view. unbind sets the same eight fields
 * back to null, so the target's view fields are usable only between a bind and the next unbind.
 */
package com.norronia.yueyue.electric.utils.download;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.widget.MultiShapeView;
import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;

public class DownloadUtils$$ViewBinder<T extends DownloadUtils> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order; if a required view is missing, findRequiredView throws with the
   * quoted description, and the fields assigned before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297049, "field 'tvDownloadCoinNum'");
    target.tvDownloadCoinNum = finder.castView(view, 2131297049, "field 'tvDownloadCoinNum'");
    view = finder.findRequiredView(source, 2131297050, "field 'tvDownloadMusicName'");
    target.tvDownloadMusicName = finder.castView(view, 2131297050, "field 'tvDownloadMusicName'");
    view = finder.findRequiredView(source, 2131296412, "field 'ctvDownloadFormat'");
    target.ctvDownloadFormat = finder.castView(view, 2131296412, "field 'ctvDownloadFormat'");
    view = finder.findRequiredView(source, 2131296414, "field 'ctvDownloadSize'");
    target.ctvDownloadSize = finder.castView(view, 2131296414, "field 'ctvDownloadSize'");
    view = finder.findRequiredView(source, 2131296413, "field 'ctvDownloadSampling'");
    target.ctvDownloadSampling = finder.castView(view, 2131296413, "field 'ctvDownloadSampling'");
    view = finder.findRequiredView(source, 2131296373, "field 'btnDownloadOpenAd' and method 'onClick'");
    target.btnDownloadOpenAd = finder.castView(view, 2131296373, "field 'btnDownloadOpenAd'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onClick once; onClick then tells the three
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296374, "field 'btnDownloadOpenVip' and method 'onClick'");
    target.btnDownloadOpenVip = finder.castView(view, 2131296374, "field 'btnDownloadOpenVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296372, "field 'btnDownloadCoin' and method 'onClick'");
    target.btnDownloadCoin = finder.castView(view, 2131296372, "field 'btnDownloadCoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the references are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvDownloadCoinNum = null;
    target.tvDownloadMusicName = null;
    target.ctvDownloadFormat = null;
    target.ctvDownloadSize = null;
    target.ctvDownloadSampling = null;
    target.btnDownloadOpenAd = null;
    target.btnDownloadOpenVip = null;
    target.btnDownloadCoin = null;
  }
}
