/*
 * Sizes and fills a MsgView badge that must sit in a RelativeLayout, since both methods cast its
 * layout params. A count of zero or less turns it into a small dot, counts up to 99 show as text
 * in a 16 dp tall badge, and larger counts read "99+".
 */
package com.zendeza.zhuyitai.util;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

public class BadgeUtils {

    /**
     * 设置角标大小
     */
    public static void setBadgeSize(MsgView badgeView, int width) {
        if (badgeView != null) {
            // The cast throws ClassCastException unless the parent is a RelativeLayout; the same
            // width is used for both sides so the badge stays square.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) badgeView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            badgeView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置角标显示数量
     * @param badgeCount 角标数量 0表示小圆点
     */
    public static void setBadgeCount(MsgView badgeView, int badgeCount) {
        if (badgeView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) badgeView.getLayoutParams();
            DisplayMetrics dm = badgeView.getResources().getDisplayMetrics();
            badgeView.setVisibility(View.VISIBLE);
            // Dot case: at density 2.0 the dot is 10 by 10 px, with no text and no stroke. It
            // returns early, so the sizing below is skipped.
            if (badgeCount <= 0) {
                badgeView.setStrokeWidth(0);
                badgeView.setText("");
                layoutParams.width = (int) (5 * dm.density);
                layoutParams.height = (int) (5 * dm.density);
                badgeView.setLayoutParams(layoutParams);
                return;
            } else {
                layoutParams.height = (int) (16 * dm.density);
            }
            if (badgeCount > 0 && badgeCount < 10) {//圆形
                layoutParams.width = (int) (16 * dm.density);
                badgeView.setText(badgeCount + "");
            } else if (badgeCount > 9 && badgeCount < 100) {//圆角矩形
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                badgeView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                badgeView.setText(badgeCount + "");
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                badgeView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                badgeView.setText("99+");
            }
            badgeView.setLayoutParams(layoutParams);
        }
    }
}
