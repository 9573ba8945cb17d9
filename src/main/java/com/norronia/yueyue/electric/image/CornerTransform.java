package com.norronia.yueyue.electric.image;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Takes a Context it never uses and passes nothing to the superclass, so it behaves like a plain
 * CircleCrop.
 */
public class CornerTransform extends CircleCrop {

    public CornerTransform(Context context) {
    }
}
