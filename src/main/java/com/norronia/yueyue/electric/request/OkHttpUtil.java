package com.norronia.yueyue.electric.request;

import com.norronia.yueyue.electric.callback.ResultCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One shared OkHttpClient for the whole app. Every API call is a form POST; the callback gets the
 * raw body on the OkHttp worker thread (callers post EventBus events from there). A request may
 * carry a tag, and cancelByTag cancels the queued and running calls with that tag.
 */
public class OkHttpUtil {

    private static volatile OkHttpUtil instance;

    private final OkHttpClient client;

    private OkHttpUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpUtil getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtil.class) {
                if (instance == null) {
                    instance = new OkHttpUtil();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * callback may be null: the request is sent and its reply ignored.
     */
    public void postAsync(String url, FormBody.Builder builder, ResultCallback<String> callback) {
        postAsync(url, builder, null, callback);
    }

    /**
     * tag only marks the request for cancelByTag; it is not sent.
     */
    public void postAsync(String url, FormBody.Builder builder, String tag, final ResultCallback<String> callback) {
        client.newCall(buildPost(url, builder, tag)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = readBody(response);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }
        });
    }

    public void postAsyncWithTag(String url, FormBody.Builder builder, String tag, ResultCallback<String> callback) {
        postAsync(url, builder, tag, callback);
    }

    /**
     * Blocks until the reply is read, so it must not run on the main thread. Returns null when the
     * request fails.
     */
    public String postSync(String url, FormBody.Builder builder) {
        try {
            return readBody(client.newCall(buildPost(url, builder, null)).execute());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void cancelByTag(String tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request buildPost(String url, FormBody.Builder builder, String tag) {
        return new Request.Builder().url(url).tag(tag).post(builder.build()).build();
    }

    /**
     * An HTTP status other than 2xx counts as a failed request.
     */
    private String readBody(Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
