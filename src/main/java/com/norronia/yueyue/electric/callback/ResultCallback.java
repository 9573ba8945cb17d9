/*
 * Typed result callback: onSuccess receives the response, and onFailure receives an IOException
 * instead.
 */
package com.norronia.yueyue.electric.callback;

import java.io.IOException;

/**
 * 回调
 */
public abstract class ResultCallback<T> {
    public abstract void onSuccess(T response);
    public abstract void onFailure(IOException ex);
}
