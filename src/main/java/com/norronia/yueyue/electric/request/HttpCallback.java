package com.norronia.yueyue.electric.request;

/**
 * Callback of a file upload (OssUtils.uploadFile). Unlike ResultCallback, any exception, not only an
 * IOException, reaches onError.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(Exception e);
}
