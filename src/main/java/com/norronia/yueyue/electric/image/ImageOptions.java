package com.norronia.yueyue.electric.image;

import android.annotation.SuppressLint;

import com.bumptech.glide.o.n;
import com.bumptech.glide.o.r.c.i;
import com.bumptech.glide.o.r.c.t;
import com.bumptech.glide.s.g;
import com.chad.library.R;
import com.norronia.yueyue.electric.util.ResUtils;

public class ImageOptions {

  private static g defaultOptions;
  @SuppressLint("CheckResult")
  public static g getDefaultOptions() {
    // Built lazily on first call and cached; every caller shares this one instance, so any change
    // made to it reaches later loads too.
    if (defaultOptions == null) {
      defaultOptions = new g();
      defaultOptions.b(2131231029).a(2131231029).b().a(new i());
    }
    return defaultOptions;
  }

  private static g circleOptions;

  @SuppressLint("CheckResult")
  public static g getCircleOptions() {
    if (circleOptions == null) {
      circleOptions = new g();
      circleOptions.c().b().a(new i())
              .b(2131231174)
              .a(2131231174);
    }
    return circleOptions;
  }

  /**
   * Returns a new instance on each call, unlike getCornerOptions, so the caller may change it
   * without touching the shared cached options.
   */
  @SuppressLint("CheckResult")
  public static g createCornerOptions() {
    g options = new g();
    options.b().b(2131231224).a(2131231224);
    // Both transforms go in as one array, so they are applied together in this order rather than
    // one replacing the other.
    options.a(new n[]{new com.bumptech.glide.o.r.c.g(), new t(ResUtils.getDimenPixels(2131165352))});

    return options;
  }

  private static g cornerOptions;

  @SuppressLint("CheckResult")
  public static g getCornerOptions() {
    if (cornerOptions == null) {
      cornerOptions = new g();
      cornerOptions.b().b(2131231224).a(2131231224);
      cornerOptions.a(new n[]{new com.bumptech.glide.o.r.c.g(), new t(ResUtils.getDimenPixels(R.dimen.dp_4))});
    }

    return cornerOptions;
  }
}
