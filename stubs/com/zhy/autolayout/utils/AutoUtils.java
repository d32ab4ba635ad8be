package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Replacement of AutoLayout's AutoUtils: auto scales a view's size, margins, padding and text size from design px to screen px. */
public class AutoUtils {
    public static void auto(View view) {
        float s = com.zhy.autolayout.AutoLayoutInfo.scale(view.getContext());
        if (s == 1) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // One factor s scales both axes here, while the library scales widths by the width
            // ratio and heights by the height ratio.
            if (lp.width > 0) lp.width = (int) (lp.width * s);
            if (lp.height > 0) lp.height = (int) (lp.height * s);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins((int) (m.leftMargin * s), (int) (m.topMargin * s), (int) (m.rightMargin * s), (int) (m.bottomMargin * s));
            }
        }
        view.setPadding((int) (view.getPaddingLeft() * s), (int) (view.getPaddingTop() * s),
                (int) (view.getPaddingRight() * s), (int) (view.getPaddingBottom() * s));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * s);
        }
    }
}
