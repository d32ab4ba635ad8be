package com.zhy.http.okhttp.c;

import com.zhy.http.okhttp.builder.PostFormBuilder;

/** Replacement of okhttputils: the GET builder; with files it posts multipart. */
public class g extends PostFormBuilder<g> {
    public g() {
        super(true);
    }
}
