package com.zhy.http.okhttp.builder;

/** Replacement of okhttputils' PostFormBuilder: the POST form builder. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    public PostFormBuilder() {
        super(false);
    }
}
