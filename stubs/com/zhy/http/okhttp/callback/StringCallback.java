package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/** Replacement of okhttputils' StringCallback: the answer as text, to onError/onResponse. */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
