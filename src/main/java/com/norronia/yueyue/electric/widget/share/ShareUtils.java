/*
 * Sends a share to one platform through Umeng's ShareAction: a web link (title and thumbnail)
 * when there is a url, else the image alone (a local file or an image URL). A loading dialog
 * covers the share; the platform's answer closes it with a toast. A share that went through earns
 * coins for the shared item (MusicApi.addCoin with its id and dz).
 */
package com.norronia.yueyue.electric.widget.share;

import android.app.Activity;
import android.text.TextUtils;

import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareUtils {

    public static void share(Activity activity, SHARE_MEDIA media, String url, String imageUrl, String thumbUrl) {
        share(activity, media, url, imageUrl, thumbUrl, null, null, null);
    }

    public static void share(Activity activity, SHARE_MEDIA media, String url, String imageUrl, String thumbUrl,
                             String title, String userId) {
        share(activity, media, url, imageUrl, thumbUrl, title, userId, null);
    }

    public static void share(final Activity activity, SHARE_MEDIA media, String url, String imageUrl, String thumbUrl,
                             String title, final String userId, final String dz) {
        ShareAction action = new ShareAction(activity).setPlatform(media);
        String thumb = TextUtils.isEmpty(thumbUrl) ? imageUrl : thumbUrl;
        if (!TextUtils.isEmpty(url)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            if (!TextUtils.isEmpty(thumb)) {
                web.setThumb(image(activity, thumb));
            }
            action.withMedia(web);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            action.withMedia(image(activity, imageUrl));
        } else {
            return;
        }
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LoadingDialog.showLoading(activity, "正在分享...", 0);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                LoadingDialog.dismissLoading();
                ToastUtil.instance.showMessageInContext(activity, "分享成功");
                if (!TextUtils.isEmpty(userId)) {
                    MusicApi.getInstance().addCoin(userId, dz);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                LoadingDialog.dismissLoading();
                ToastUtil.instance.showMessageInContext(activity, "分享失败：" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                LoadingDialog.dismissLoading();
                ToastUtil.instance.showMessageInContext(activity, "取消分享");
            }
        }).share();
    }

    private static UMImage image(Activity activity, String path) {
        return path.startsWith("http") ? new UMImage(activity, path) : new UMImage(activity, new File(path));
    }
}
