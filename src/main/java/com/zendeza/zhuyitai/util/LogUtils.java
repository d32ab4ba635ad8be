/*
 * Writes long strings to Logcat at error level in 2000-character chunks tagged justTest0,
 * justTest1 and so on, but only while enabled is true.
 */
package com.zendeza.zhuyitai.util;

import android.util.Log;

public class LogUtils {

    private static boolean enabled;
    private static int maxLength = 2000;

    public static void logLong(String infoIds) {
        if (!enabled) {
            return;
        }
        String character = "justTest";

        int length = infoIds.length();
        int start = 0;
        int end = maxLength;
        int i = 0;
        // At most 100 chunks: a 4500-character string logs 0-2000, 2000-4000 and 4000-4500, and
        // text past 200000 characters is dropped.
        while (i < 100) {
            if (length > end) {
                Log.e(character + i, infoIds.substring(start, end));
                start = end;
                end = start + maxLength;
                i++;

            } else {
                Log.e(character + i, infoIds.substring(start, length));
                return;
            }
        }
    }
}
