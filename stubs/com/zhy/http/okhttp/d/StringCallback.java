package com.zhy.http.okhttp.d;

/** Replacement of okhttputils: StringCallback under its other package. */
public abstract class StringCallback extends com.zhy.http.okhttp.callback.StringCallback {
}
