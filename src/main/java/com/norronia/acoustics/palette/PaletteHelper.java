package com.norronia.acoustics.palette;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

/**
 * Picks the colour that covers most of a picture, out of at most maxColors colours; null when
 * the picture gives none.
 */
public class PaletteHelper {

    public static Palette.Swatch getSwatch(Bitmap bitmap, int maxColors) {
        return Palette.from(bitmap).maximumColorCount(maxColors).generate().getDominantSwatch();
    }
}
