package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Replacement of AutoLayout's AutoLayoutHelper: applies each child's scaled XML px sizes before its parent measures. */
public class AutoLayoutHelper {
    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /**
     * Unlike the library, this loop skips the manifest design-size check, so an unset design size
     * never throws here.
     */
    public void adjustChildren() {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (child.getLayoutParams() instanceof AutoLayoutParams) {
                com.zhy.autolayout.AutoLayoutInfo info = ((AutoLayoutParams) child.getLayoutParams()).getAutoLayoutInfo();
                if (info != null) info.fillAttrs(child);
            }
        }
    }

    public static com.zhy.autolayout.AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        return com.zhy.autolayout.AutoLayoutInfo.read(context, attrs);
    }

    public interface AutoLayoutParams {
        com.zhy.autolayout.AutoLayoutInfo getAutoLayoutInfo();
    }
}
