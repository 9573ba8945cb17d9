/*
 * Loads one banner image for the youth banner widget. The widget passes each item as an Object,
 * which is cast to LibraryBanner, and its path is loaded by Glide as a bitmap. The bitmap is
 * centre-cropped and given rounded corners with the banner_radius dimension, and default_big_image
 * is shown while loading and on error.
 */
package com.norronia.yueyue.electric.adapter.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.youth.banner.loader.ImageLoader;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryBanner;
import com.norronia.yueyue.electric.util.ResUtils;

public class LibraryBannerLoader extends ImageLoader {
    @Override
    public void displayImage(final Context context, Object path, final ImageView imageView) {
        // The cast throws ClassCastException for any other item type, so the banner's image list
        // must hold LibraryBanner objects.
        LibraryBanner banner = (LibraryBanner) path;

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.drawable.default_big_image)
                .error(R.drawable.default_big_image);
        // This transforms call replaces the single centerCrop set above with both steps, applied
        // in order: crop first, then round the corners of the cropped bitmap.
        options.transforms(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCorners(ResUtils.getDimenPixels(R.dimen.banner_radius))});

        RequestManager glideApp = Glide.with(context);
        RequestBuilder<Bitmap> builder = glideApp.asBitmap().apply(options);
        // Both callbacks return false, so Glide still delivers to the target as usual. On success
        // the bitmap is also set directly on the view, and on failure the error drawable is shown.
        builder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                imageView.setImageBitmap(resource);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }
        });
        // The model is set on the same builder that carries the options and listener, and then
        // into starts the request.
        builder.load(banner.getPath());
        builder.into(imageView);
    }
}
