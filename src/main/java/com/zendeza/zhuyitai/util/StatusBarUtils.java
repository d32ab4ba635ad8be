/*
 * Sets an activity's status bar according to the Android version. On 5.0 and later the window
 * colour is set directly; on 4.4 the bar is made translucent and a coloured View of status-bar
 * height is added; below 4.4 the content is padded instead. getStatusBarHeight supplies the height
 * for both the padding and the added views, and the 4.4 path overwrites the static
 * statusBarDefaultColor each time it runs.
 */
package com.zendeza.zhuyitai.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 状态栏工具类
 */

public class StatusBarUtils {
    /**
     * Marks a request for the default colour. As an int, −1 is also opaque white (0xFFFFFFFF), so
     * passing white is read as this marker.
     */
    private static final int NO_COLOR = -1;
    private static int statusBarDefaultColor = Color.parseColor("#20000000");

    /*
    * 低于Android 4.4时，为内容区域设置状态栏高度的顶部内边距，并让布局延伸到整个屏幕
    * */
    public static void applyTranslucentPadding(final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            contentView.setPadding(0, getStatusBarHeight(activity), 0, 0);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static void setDefaultStatusBarColor(Activity activity) {
        setStatusBarColor2(activity, NO_COLOR);
    }

    /*
    * 用于自适应设置当前页面的状态栏颜色
    * */
    public static void setStatusBarColor2(Activity activity, int statusColor) {
        // On 5.0 and later the marker leaves the current status bar colour unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.x版本及以上 直接修改状态栏颜色
            if (statusColor != NO_COLOR) {
                activity.getWindow().setStatusBarColor(statusColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4 -》 5.0 ：设置statusbar颜色
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The app must define a colour named colorPrimaryDark; otherwise getIdentifier returns
            // 0 and getColor(0) throws Resources.NotFoundException.
            statusBarDefaultColor = activity.getResources().getColor(activity.getResources().getIdentifier("colorPrimaryDark", "color", activity.getPackageName()));
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (statusColor == NO_COLOR) {
                statusColor = statusBarDefaultColor;
            }
            View view = new View(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity));
            view.setBackgroundColor(statusColor);
            // Each call adds another view to the content frame, so repeated calls on 4.4 stack
            // views.
            contentView.addView(view, params);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform dimension by name; if it is missing or zero,
        // DisplayUtils.dp2px(context, 25) is used instead.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (result == 0) {
            result = DisplayUtils.dp2px(context, 25.0F);
        }
        return result;
    }

    /**
     * 增加view 高度为状态栏高度
     */
    public static void addStatusBarColorView(Activity activity, int color) {
        // The strip is added to the decor view on every version, but only 4.4 and later make the
        // bar translucent. setContentView must already have run, because the content frame's first
        // child is set to fit system windows so it lays out below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        View view = new View(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity)));
        view.setBackgroundColor(color);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(view);
        ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        rootView.setFitsSystemWindows(true);
        rootView.setClipToPadding(true);//保证contentview在statusBar之下
    }


    public static void resetStatusBar(Activity activity) {
        // Clears the fullscreen and layout-no-limits flags, then applies the fixed colour
        // 0xFF298EDC through setStatusBarColor2. On 4.4 that call also adds another strip view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            setStatusBarColor2(activity, 0xFF298EDC);
        }
    }
}
