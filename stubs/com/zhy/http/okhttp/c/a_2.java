package com.zhy.http.okhttp.c;

import com.zhy.http.okhttp.builder.PostFormBuilder;

/** Replacement of okhttputils: the POST form builder. */
public class a_2 extends PostFormBuilder<a_2> {
    public a_2() {
        super(false);
    }
}
