/*
 * Keeps one Toast built on the application context and reuses it, so a new message replaces the
 * shown text instead of queuing another toast.
 */
package com.zendeza.zhuyitai.util;

import android.widget.Toast;

import com.zendeza.zhuyitai.base.BaseApplication;

public class ToastUtils {

    private static Toast toast;

    /**
     * 取消toast
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Clearing the reference makes the next showToast build a fresh Toast.
            toast = null;
        }
    }

    /**
     * 展示toast
     *
     * @param message
     */
    public static void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.show();
    }


}
