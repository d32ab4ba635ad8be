package com.zhy.http.okhttp;

/** Replacement of okhttputils: the same client under its other name. */
public class b_2 extends OkHttpUtils {
}
