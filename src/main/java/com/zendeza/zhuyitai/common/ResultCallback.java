package com.zendeza.zhuyitai.common;

import okhttp3.Call;

/**
 * LoginCheckCallback under the a-named members: a(Call, Exception) on error, a(String) on answer.
 */
public class ResultCallback extends LoginCheckCallback {
    @Override
    public void onError(Call call, Exception e) {
        a(call, e);
    }

    @Override
    public void onResponse(String response) {
        a(response);
    }

    public void a(Call call, Exception e) {
        onError(call, e);
    }

    public void a(String response) {
        onResponse(response);
    }
}
