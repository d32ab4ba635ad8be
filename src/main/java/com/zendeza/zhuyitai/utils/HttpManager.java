/*
 * Hands out a new form POST builder on every call; request() only forwards to newRequest().
 */
package com.zendeza.zhuyitai.utils;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class HttpManager {

    public static PostFormBuilder newRequest() {
        return new PostFormBuilder();
    }

    public static PostFormBuilder request() {
        return newRequest();
    }
}
