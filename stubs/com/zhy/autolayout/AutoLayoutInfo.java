package com.zhy.autolayout;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Replacement of AutoLayout's AutoLayoutInfo: the px sizes an XML element gave, applied scaled from the design width (manifest meta-data "design_width") to the screen width. */
public class AutoLayoutInfo {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private static final String[] ATTRS = {"layout_width", "layout_height", "layout_marginLeft", "layout_marginTop",
            "layout_marginRight", "layout_marginBottom", "paddingLeft", "paddingTop", "paddingRight", "paddingBottom", "textSize"};
    private static float scale;
    private final float[] px = new float[ATTRS.length];

    public static AutoLayoutInfo read(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        for (int i = 0; i < ATTRS.length; i++) {
            String v = attrs.getAttributeValue(NS, ATTRS[i]);
            if (v == null && i >= 2 && i <= 5) v = attrs.getAttributeValue(NS, "layout_margin");
            if (v == null && i >= 6 && i <= 9) v = attrs.getAttributeValue(NS, "padding");
            info.px[i] = v != null && v.endsWith("px") ? Float.parseFloat(v.substring(0, v.length() - 2)) : Float.NaN;
        }
        return info;
    }

    public static float scale(Context context) {
        if (scale == 0) {
            // Falls back to a scale of 1 when design_width is missing, where AutoLayout throws.
            scale = 1;
            try {
                int design = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getInt("design_width");
                // Every size, heights included, is scaled by width here; AutoLayout scales heights
                // by screen height over design_height.
                if (design > 0) scale = (float) context.getResources().getDisplayMetrics().widthPixels / design;
            } catch (Exception ignored) {
            }
        }
        return scale;
    }

    public void fillAttrs(View view) {
        float s = scale(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!Float.isNaN(px[0])) lp.width = (int) (px[0] * s);
        if (!Float.isNaN(px[1])) lp.height = (int) (px[1] * s);
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            m.setMargins(size(2, m.leftMargin, s), size(3, m.topMargin, s), size(4, m.rightMargin, s), size(5, m.bottomMargin, s));
        }
        view.setPadding(size(6, view.getPaddingLeft(), s), size(7, view.getPaddingTop(), s),
                size(8, view.getPaddingRight(), s), size(9, view.getPaddingBottom(), s));
        if (view instanceof TextView && !Float.isNaN(px[10])) {
            ((TextView) view).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px[10] * s);
        }
    }

    private int size(int i, int current, float s) {
        return Float.isNaN(px[i]) ? current : (int) (px[i] * s);
    }
}
