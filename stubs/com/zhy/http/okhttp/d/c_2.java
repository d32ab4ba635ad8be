package com.zhy.http.okhttp.d;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/** Replacement of okhttputils: saves the answer to destDir/fileName; progress to h, error to d, the file to e. */
public abstract class c_2 extends Callback<File> {
    private final String destDir;
    private final String fileName;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public c_2(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        final long total = response.body().contentLength();
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        InputStream in = response.body().byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long sum = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                sum += n;
                final float progress = sum * 1f / total;
                handler.post(() -> inProgress(progress, total));
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    @Override
    public void inProgress(float progress, long total) {
        h(progress, total);
    }

    @Override
    public void deliverError(Call call, Exception e) {
        d(call, e);
    }

    @Override
    public void deliverResponse(File response) {
        e(response);
    }

    public abstract void d(Call call, Exception e);

    public abstract void e(File response);

    public abstract void h(float progress, long total);
}
