/*
 * Image helpers built on Fresco. They show URLs, resources and local files, find a picture's file
 * path, and read images back from Fresco's disk cache. They also save bitmaps or downloaded images
 * as JPEGs in the public camera folder. Saved files are named through Md5Utils.md5 and announced
 * to the media scanner so the gallery lists them, and results reach the user through toasts.
 */
package com.zendeza.zhuyitai.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.zendeza.zhuyitai.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoader {

    public static void loadImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    public static void loadResImage(int resId, SimpleDraweeView view) {
        view.setImageURI("res:///" + resId);
    }

    /**
     * Hides placeHolder once the image has been set.
     */
    public static void showImageWithPlaceHolder(SimpleDraweeView view, String url, final View placeHolder) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Runs only once a final image is set; if loading fails, the placeholder
                        // stays visible.
                        placeHolder.setVisibility(View.GONE);
                    }
                })
                .build());
    }

    public static void loadLocalImage(ImageView view, String path) {
        view.setImageURI(Uri.fromFile(new File(path)));
    }

    /**
     * True when the file at path holds data; otherwise the user is asked to take the action
     * again.
     */
    public static boolean isImageValid(String path, String action) {
        if (!TextUtils.isEmpty(path) && new File(path).length() > 0) {
            return true;
        }
        // The toast says the image could not be obtained and asks the user to do it again, with
        // action appended.
        ToastUtils.showToast("图片获取失败，请重新" + action);
        return false;
    }

    /**
     * Lets the gallery know about the file.
     */
    public static void scanFile(Context context, String path) {
        // The media scanner broadcast adds the file to the media store so that it shows in the
        // gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static String getImagePath(Context context, Uri uri) {
        // A file: URI already holds the path; other URIs are looked up in the media store's DATA
        // column, giving null when the query returns no cursor or no row.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * The file Fresco's disk cache holds for uri, or null when it is not cached.
     */
    public static File getCacheFile(Context context, Uri uri) {
        BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache()
                .getResource(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), context));
        return resource == null ? null : ((FileBinaryResource) resource).getFile();
    }

    public static Bitmap loadBitmap(Context context, Uri uri) {
        File file = getCacheFile(context, uri);
        // Reads only from the disk cache and never downloads.
        return file == null ? null : BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Puts the image on white, so transparent parts stay white once saved as JPEG.
     */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White is painted first, then the image is drawn over it at the origin at the same size.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    public static void saveBitmap(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap");
        }
        FileOutputStream out = new FileOutputStream(path);
        try {
            // quality is the JPEG quality from 0 to 100. The stream is closed before the scan, so
            // the scanner sees the whole file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
        scanFile(context, path);
    }

    /**
     * Saves the bitmap to the camera folder under a name made from name.
     */
    public static void saveBitmap(String name, Bitmap bitmap) {
        // Uses quality 100; equal names map to the same file, which is overwritten.
        File file = pictureFile(name);
        try {
            saveBitmap(BaseApplication.getAppContext(), file.getPath(), bitmap, 100);
            // The toasts report the folder the image was saved to, or that saving failed and
            // should be tried again.
            ToastUtils.showToast("图片已保存至" + file.getParent());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("保存失败，请重试");
        }
    }

    /**
     * Downloads the image at url into the camera folder, off the main thread.
     */
    public static void saveImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = pictureFile(url);
                boolean saved = false;
                try {
                    // This call blocks, hence the worker thread; saveToFile closes the body
                    // stream, and any exception leaves saved false.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    saved = response.isSuccessful()
                            && FileUtils.saveToFile(response.body().byteStream(), file.getParent(), file.getName());
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (saved) {
                    scanFile(BaseApplication.getAppContext(), file.getPath());
                }
                final String message = saved ? "图片已保存至" + file.getParent() : "保存失败，请重试";
                // Toasts must be shown on the main thread, so the message is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(message);
                    }
                });
            }
        }).start();
    }

    private static File pictureFile(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        // Since the name goes through Md5Utils.md5, the same URL always maps to the same file.
        return new File(dir, Md5Utils.md5(name) + ".jpg");
    }
}
