package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Replacement of okhttputils' Callback: base of the callbacks; parse runs on the worker thread, the rest on the main thread. */
public abstract class Callback<T> {
    /**
     * This lacks the library's onBefore and onAfter hooks.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public void inProgress(float progress, long total) {
    }

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
