/*
 * Vibrates the device once for the given number of milliseconds through the system vibrator
 * service.
 */
package com.zendeza.zhuyitai.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {

    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
