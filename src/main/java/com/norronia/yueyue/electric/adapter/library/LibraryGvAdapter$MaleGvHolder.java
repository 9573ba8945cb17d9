/*
 * Holds an image view and a text view that ButterKnife fills, through its ViewBinder, from the ids
 * in the Bind annotations.
 */
package com.norronia.yueyue.electric.adapter.library;

import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

import butterknife.Bind;

class LibraryGvAdapter$MaleGvHolder {
    @Bind(R.id.iv_male)
    ImageView iv_male;
    @Bind(R.id.tv_male)
    TextView tv_male;
}
