/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively, and formats byte counts as text.
 */
package com.zendeza.zhuyitai.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache directory is null when shared storage is unavailable, and is then
        // left out.
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(size);
    }

    public static boolean clearAllCache(Context context) {
        boolean cleared = clearDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            // A non-short-circuit &, so the external cache is still cleared after an internal
            // failure, while any failure makes the result false.
            cleared &= clearDir(context.getExternalCacheDir());
        }
        return cleared;
    }

    /**
     * Deletes only the directory's contents and keeps the directory itself.
     */
    private static boolean clearDir(File dir) {
        boolean cleared = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                cleared &= FileUtils.deleteDir(child);
            }
        }
        return cleared;
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, which ends the recursion with that file's
        // length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Bytes as text: under 1 KB as "123.0Byte", above that in KB, MB, GB or TB with two decimals.
     */
    public static String formatFileSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        if (value < 1) {
            return size + "Byte";
        }
        int unit = 0;
        // Stops at TB, so larger sizes stay in TB. For 3145728 bytes, value starts at 3072 and one
        // step gives "3.00MB"; 1536 bytes gives "1.50KB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
