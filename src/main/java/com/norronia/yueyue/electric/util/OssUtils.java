package com.norronia.yueyue.electric.util;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.playback.MusicQualityManager;
import com.norronia.yueyue.electric.request.HttpCallback;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.storage.ApiConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * File storage on the app's server: uploads go to ApiConstants.OSS_UPLOAD, which stores the file
 * and answers its relative path; media links are the quality prefix of the track plus its path.
 */
public class OssUtils {

    public interface UrlCallback {
        void onUrl(String url);
    }

    /**
     * Sends the file as the raw request body. onSuccess gets the stored path from result.path; a
     * network error or a reply other than code "200" goes to onError. Both run on the OkHttp thread.
     */
    public static void uploadFile(File file, final HttpCallback<String> callback) {
        Request request;
        try {
            request = new Request.Builder()
                    .url(ApiConstants.OSS_UPLOAD + URLEncoder.encode(file.getName(), "UTF-8"))
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
        } catch (UnsupportedEncodingException e) {
            callback.onError(e);
            return;
        }
        OkHttpUtil.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if ("200".equals(json.getString("code"))) {
                        callback.onSuccess(json.getJSONObject("result").getString("path"));
                    } else {
                        callback.onError(new IOException(json.getString("msg")));
                    }
                } catch (IOException | JSONException e) {
                    callback.onError(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Download link of a track: down_type prefix + down_url.
     */
    public static String getSignedUrl(MusicDownload download) {
        return MusicQualityManager.getInstance().getDownloadUrl(download);
    }

    /**
     * Play link of a track at the current quality: at quality 2 the download file, otherwise the
     * stream (url_type prefix + url). Nothing needs to be fetched, so the callback runs at once, on
     * the caller's thread.
     */
    public static void getSignedUrlAsync(BaseMusic music, UrlCallback callback) {
        MusicQualityManager manager = MusicQualityManager.getInstance();
        callback.onUrl(manager.getQuality() == 2 ? manager.getDownloadUrl(music) : manager.getStreamUrl(music));
    }
}
