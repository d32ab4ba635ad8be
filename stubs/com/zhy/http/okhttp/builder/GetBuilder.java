package com.zhy.http.okhttp.builder;

/** Replacement of okhttputils' GetBuilder: the GET builder; with files it posts multipart. */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    public GetBuilder() {
        // With files added this posts multipart, while the library's GetBuilder has no addFile at
        // all.
        super(true);
    }
}
