/*
 * Pages through zoomable photos, loading each page with Glide either from in-memory image bytes or
 * from URLs. setData supplies the context and both lists and must come before the pager asks for a
 * count or a page. When the byte list is non-empty it alone decides both the page count and the
 * image source; otherwise the URL list does. Each page's inflated view is the object handed back
 * to the pager, which is what destroyItem and isViewFromObject rely on.
 */
package com.norronia.yueyue.electric.adapter.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.norronia.yueyue.electric.R;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    /** 要显示的原始图片url */
    private List<String> urls;
    /** 上下文 */
    Context context;
    /** 图片二进制数组 */
    List<byte[]> imageBytes;

    /** 设置数据 */
    public void setData(Context context, List<String> urls, List<byte[]> imageBytes) {
        this.urls = urls;
        this.context = context;
        this.imageBytes = imageBytes;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // For example 3 byte arrays and 5 URLs give 3 pages, while 0 byte arrays and 5 URLs give
        // 5.
        if (imageBytes.size() != 0)
            return imageBytes.size();
        else
            return urls.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(2131427473, null);
        PhotoView photoView = view.findViewById(R.id.photo_view);

        photoView.enable();
        // Uses the same empty check as getCount, so every position indexes the list the count came
        // from.
        if (imageBytes.size() == 0) {
            String url = urls.get(position);
            RequestOptions options = new RequestOptions();
            options.error(2131231143);
            RequestManager with = Glide.with(context);
            // The error drawable is set as the manager's default options before the load, and the
            // load fades in over 500 ms.
            with.applyDefaultRequestOptions(options);
            RequestBuilder<Drawable> load = with.load(url);
            load.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500));
            load.into(photoView);
        } else {
            byte[] bytes = imageBytes.get(position);
            RequestOptions options = new RequestOptions();
            options.error(2131231143);
            RequestManager with = Glide.with(context);
            with.applyDefaultRequestOptions(options);
            RequestBuilder<Drawable> load = with.load(bytes);
            load.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500));
            load.into(photoView);
        }
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
