package com.zhy.http.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zendeza.zhuyitai.base.BaseApplication;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replacement of okhttputils' OkHttpUtils (the library is not served), on OkHttp 3.
 * Every request goes to the base set by -Dzyt.baseUrl or the prefs base_url/base_url_edit (scheme, host, port; path kept).
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    OkHttpUtils() {
        // The library's default client adds no interceptor. This one sends every request to the
        // scheme, host and port from baseUrl(), and stores its Set-Cookie name=value pairs in
        // BaseApplication.cookies, keyed by the request's String tag.
        client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return send(chain);
            }
        }).build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    static String baseUrl() {
        String base = System.getProperty("zyt.baseUrl");
        if (base == null) {
            base = BaseApplication.getAppContext().getSharedPreferences("base_url", Context.MODE_PRIVATE)
                    .getString("base_url_edit", null);
            if ("http://testapp.example/app/".equals(base)) base = null;
        }
        return base;
    }

    private static Response send(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String base = baseUrl();
        HttpUrl to = base == null ? null : HttpUrl.parse(base);
        if (to != null) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
        }
        Response response = chain.proceed(request);
        List<String> set = response.headers("Set-Cookie");
        if (!set.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (String s : set) {
                cookie.append(cookie.length() == 0 ? "" : "; ").append(s.split(";")[0]);
            }
            BaseApplication.cookies.put(request.tag(String.class), cookie.toString());
        }
        return response;
    }
}
