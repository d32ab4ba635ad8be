/*
 * Converts between dp, sp and px using a context's display metrics, and reads the screen size plus
 * colors and drawables, the last two through the application context.
 */
package com.zendeza.zhuyitai.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zendeza.zhuyitai.base.BaseApplication;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10.2dp at
        // density 3 is 30.6 + 0.5, which gives 31px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Uses scaledDensity, so the result also follows the user's font size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Converts a height in px back to dp, the unit MarqueeView steps by.
     */
    public static int getScrollStep(Context context, int px) {
        // The same rounding in reverse: 90px at density 3 gives 30.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Comes from the current display metrics, which follow the orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(BaseApplication.getAppContext(), drawableId);
    }
}
