/*
 * Builds Glide RequestOptions for image loads: a circle-cropped default, a circle variant and a
 * rounded-corner variant, each with its own placeholder and error image. Three getters build their
 * options on the first call, keep them in a static field and return that same object on every
 * later call. createCornerOptions builds a new object on each call.
 */
package com.norronia.yueyue.electric.image;

import android.annotation.SuppressLint;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.util.ResUtils;

public class ImageOptions {

  /**
   * Stays null until the first getDefaultOptions call builds it.
   */
  private static RequestOptions defaultOptions;
  @SuppressLint("CheckResult")
  public static RequestOptions getDefaultOptions() {
    if (defaultOptions == null) {
      defaultOptions = new RequestOptions();
      // Glide's RequestOptions setters change this object in place, so the returned values can be
      // ignored; that is why CheckResult is suppressed.
      defaultOptions.placeholder(2131231029).error(2131231029).centerCrop().transform(new CircleCrop());
    }
    return defaultOptions;
  }

  private static RequestOptions circleOptions;

  @SuppressLint("CheckResult")
  public static RequestOptions getCircleOptions() {
    if (circleOptions == null) {
      circleOptions = new RequestOptions();
      circleOptions.circleCrop().centerCrop().transform(new CircleCrop())
              .placeholder(2131231174)
              .error(2131231174);
    }
    return circleOptions;
  }

  @SuppressLint("CheckResult")
  public static RequestOptions createCornerOptions() {
    RequestOptions options = new RequestOptions();
    options.centerCrop().placeholder(2131231224).error(2131231224);
    // transforms applies them in order, so the corners are rounded on the already centre-cropped
    // image; the radius is a dimension resource converted to pixels by ResUtils.
    options.transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(ResUtils.getDimenPixels(2131165352))});

    return options;
  }

  private static RequestOptions cornerOptions;

  @SuppressLint("CheckResult")
  public static RequestOptions getCornerOptions() {
    if (cornerOptions == null) {
      cornerOptions = new RequestOptions();
      cornerOptions.centerCrop().placeholder(2131231224).error(2131231224);
      cornerOptions.transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(ResUtils.getDimenPixels(R.dimen.dp_4))});
    }

    return cornerOptions;
  }
}
