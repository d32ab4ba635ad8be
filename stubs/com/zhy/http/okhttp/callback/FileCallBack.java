package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/** Replacement of okhttputils' FileCallBack: saves the answer to destDir/fileName; progress to inProgress, error to onError, the file to onResponse. */
public abstract class FileCallBack extends Callback<File> {
    private final String destDir;
    private final String fileName;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destDir, String fileName) {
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
    public abstract void inProgress(float progress, long total);
}
