/*
 * Stores and reads strings by key, each key in its own file in a data_cache folder under the app's
 * cache directory. Each getInstance call makes a new object, but every one points at the same
 * folder, so the files are the only shared state. The extra names get, getString, putString and
 * setValue all lead to getAsString or put.
 */
package com.zendeza.zhuyitai.cache;

import android.content.Context;

import com.zendeza.zhuyitai.util.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text cache by key, one file per key in the app's cache folder, so clearing that folder empties it.
 * A key never stored reads as null.
 */
public class CacheManager {
    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getCacheDir(), "data_cache");
    }

    public static CacheManager getInstance(Context context) {
        return new CacheManager(context);
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    /**
     * Every read and write goes through here, so a given key always maps to the same file named by
     * Md5Utils.md5.
     */
    private File file(String key) {
        return new File(dir, Md5Utils.md5(key));
    }

    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // Reads the whole file in 8192-byte chunks and decodes it as UTF-8, the charset put writes
        // with; an empty file reads back as an empty string, not null, so an empty value stays
        // distinct from an absent key.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public String get(String key) {
        return getAsString(key);
    }

    /** Storing null removes the key. */
    public void put(String key, String value) {
        if (value == null) {
            file(key).delete();
            return;
        }
        // The folder may not exist yet, for example after the cache was cleared, so it is created
        // before each write; mkdirs simply returns false when it already exists.
        dir.mkdirs();
        // FileOutputStream replaces the old contents, so put overwrites rather than appends; a
        // failed write is only printed and the caller is not told.
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void setValue(String key, String value) {
        put(key, value);
    }
}
