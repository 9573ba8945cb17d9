package com.norronia.yueyue.electric.adapter.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.o.a_2;
import com.bumptech.glide.o.n;
import com.bumptech.glide.o.p.p;
import com.bumptech.glide.o.r.c.t;
import com.bumptech.glide.s.f;
import com.bumptech.glide.s.g;
import com.bumptech.glide.s.k.h;
import com.youth.banner.loader.ImageLoader;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryBanner;
import com.norronia.yueyue.electric.util.ResUtils;

/**
 * Banner image loader; the path argument must be a LibraryBanner, otherwise the cast throws
 * ClassCastException.
 */
public class LibraryBannerLoader extends ImageLoader {
    @Override
    public void displayImage(final Context context, Object path, final ImageView imageView) {
        LibraryBanner banner = (LibraryBanner) path;

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        g options = new g();
        // The same drawable serves as both placeholder and error image, so a failed load looks the
        // same as one still in progress.
        options.b().b(R.drawable.default_big_image)
                .a(R.drawable.default_big_image);
        // Both transforms go in one array, so they are applied in this order: first the crop, then
        // the corner radius taken from banner_radius.
        options.a(new n[]{new com.bumptech.glide.o.r.c.g(),
                new t(ResUtils.getDimenPixels(R.dimen.banner_radius))});

        k glideApp = c_2.e(context);
        glideApp.a(options);
        j<Bitmap> builder = glideApp.b();
        builder.a(new f<Bitmap>() {
            @Override
            public boolean a(Bitmap resource, Object model, h<Bitmap> target, a_2 dataSource, boolean isFirstResource) {
                // The bitmap is set by hand inside the listener; returning false still lets the
                // normal target handling run as well.
                imageView.setImageBitmap(resource);
                return false;
            }

            @Override
            public boolean a(@Nullable p e, Object model, h<Bitmap> target, boolean isFirstResource) {
                // Failures are not handled here; the error drawable set above is what shows
                // instead.
                return false;
            }
        });
        builder.a(banner.getPath());
        builder.b();
    }
}
