package com.zhy.http.okhttp.builder;

import java.util.Map;

/** Replacement of okhttputils: the form builder, which also takes a whole map of params. */
public abstract class PostFormBuilder<T extends PostFormBuilder<T>> extends OkHttpRequestBuilder<T> {
    protected PostFormBuilder(boolean get) {
        super(get);
    }

    public T params(Map<String, String> map) {
        params.putAll(map);
        return self();
    }
}
