/*
 * Small helpers to read the app's version name and to hand a downloaded APK to the system
 * installer.
 */
package com.zendeza.zhuyitai.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import com.zendeza.zhuyitai.base.BaseApplication;

import java.io.File;

public class AppInfoUtils {

    /**
     * The version name, or "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Shares the file through a FileProvider content URI whose authority must match the provider
     * declared by the app, and grants read access to the installer. NEW_TASK is required because
     * the activity is started from the application context.
     */
    public static void installApk(File apk) {
        Context context = BaseApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, "com.zendeza.zhuyitai.fileProvider", apk),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
