package com.zhy.http.okhttp.a;

import com.zhy.http.okhttp.RequestCall;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

/** Replacement of okhttputils: the POST form builder with its a-named members (url, tag, build). */
public class a_2 extends OkHttpRequestBuilder<a_2> {
    public a_2() {
        super(false);
    }

    public a_2 a(String url) {
        return url(url);
    }

    public a_2 a(Object tag) {
        return tag(tag);
    }

    public RequestCall a() {
        return build();
    }
}
