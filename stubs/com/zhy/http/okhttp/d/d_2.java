package com.zhy.http.okhttp.d;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** Replacement of okhttputils: the answer as text, to d (error) and e (response). */
public abstract class d_2 extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }

    @Override
    public void deliverError(Call call, Exception e) {
        d(call, e);
    }

    @Override
    public void deliverResponse(String response) {
        e(response);
    }

    public abstract void d(Call call, Exception e);

    public abstract void e(String response);
}
