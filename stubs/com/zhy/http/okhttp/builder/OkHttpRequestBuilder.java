package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Replacement of okhttputils' OkHttpRequestBuilder: the request builder (url, tag, headers, params, a map of params, files).
 * It posts a form, or multipart when it has files; a GET builder sends a query when it has none.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    private String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();
    private final boolean get;

    protected OkHttpRequestBuilder(boolean get) {
        this.get = get;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public T addParams(String key, String value) {
        params.put(key, value);
        return self();
    }

    public T params(Map<String, String> map) {
        params.putAll(map);
        return self();
    }

    public T addFile(String name, String fileName, File file) {
        files.add(new Object[]{name, fileName, file});
        return self();
    }

    /**
     * The library leaves build to each subclass and keeps addFile on PostFormBuilder. Here one
     * build serves both and picks multipart whenever files were added. It also stores the url as
     * the String tag that OkHttpUtils uses as the cookie key.
     */
    public RequestCall build() {
        Request.Builder builder = new Request.Builder().tag(tag).tag(String.class, url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) builder.header(header.getKey(), header.getValue());
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) body.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : files) {
                body.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create(MediaType.parse("application/octet-stream"), (File) file[2]));
            }
            builder.url(url).post(body.build());
        } else if (get) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) query.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(query.build());
        } else {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) body.add(param.getKey(), param.getValue());
            }
            builder.url(url).post(body.build());
        }
        return new RequestCall(builder.build());
    }
}
