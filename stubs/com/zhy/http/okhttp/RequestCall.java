package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Replacement of okhttputils' RequestCall: a built request; runs it and answers its callback on the main thread. */
public class RequestCall {
    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall timeout(long ms) {
        connTimeOut = readTimeOut = writeTimeOut = ms;
        return this;
    }

    /**
     * The library also calls onBefore before sending and onAfter once the call ends. This stub
     * calls neither, only parseNetworkResponse, inProgress, onError and onResponse.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        OkHttpClient.Builder builder = utils.getOkHttpClient().newBuilder();
        if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        Request r = request;
        if (r.body() instanceof MultipartBody) {
            r = r.newBuilder().method(r.method(), new ProgressBody(r.body(), callback)).build();
        }
        builder.build().newCall(r).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    utils.post(() -> callback.onResponse(result));
                } catch (final Exception e) {
                    utils.post(() -> callback.onError(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Callback<?> callback;

        ProgressBody(RequestBody body, Callback<?> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = written * 1f / total;
                    OkHttpUtils.getInstance().post(() -> callback.inProgress(progress, total));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
