/*
 * Holds the image and text views iv_male and tv_male, which ButterKnife fills by their ids.
 */
package com.norronia.yueyue.electric.adapter.retail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.norronia.yueyue.electric.R;

class RetailFriendAdapter$MaleGvHolder {
  @Bind(R.id.iv_male)
  ImageView iv_male;
  @Bind(R.id.tv_male)
  TextView tv_male;
}
