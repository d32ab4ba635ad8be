package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.c.d_2;

import java.util.Map;

/** Replacement of okhttputils: the form builder, which also takes a whole map of params. */
public abstract class PostFormBuilder<T extends PostFormBuilder<T>> extends d_2<T> {
    protected PostFormBuilder(boolean get) {
        super(get);
    }

    public T params(Map<String, String> map) {
        params.putAll(map);
        return self();
    }
}
