package com.zendeza.zhuyitai.utils;

import com.zhy.http.okhttp.a.a_2;

public class HttpManager {

    public static a_2 newRequest() {
        return new a_2();
    }

    public static a_2 request() {
        return newRequest();
    }
}
