package com.norronia.yueyue.electric.image;

import android.content.Context;

import com.bumptech.glide.o.r.c.i;

/**
 * Takes a Context it never uses and passes nothing to the superclass, so it behaves like a plain
 * i.
 */
public class CornerTransform extends i {

    public CornerTransform(Context context) {
    }
}
