/*
 * File helpers that copy a stream into a file and delete a file tree depth first.
 */
package com.zendeza.zhuyitai.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copies the stream into dirPath/fileName and closes it. Returns false when writing fails.
     */
    public static boolean saveToFile(InputStream in, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // The result is not checked; if the directory cannot be made, opening the file throws and
        // false is returned.
        dir.mkdirs();
        try {
            OutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the file, or the directory with all it holds.
     */
    public static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // The children's results are ignored; a directory that still holds a file cannot
                // be deleted, so the return value is then false.
                deleteDir(child);
            }
        }
        return file.delete();
    }
}
