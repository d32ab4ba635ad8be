package com.zhy.autolayout.e;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Replacement of AutoLayout's AutoLayoutHelper: applies each child's scaled XML px sizes before its parent measures. */
public class a_2 {
    private final ViewGroup host;

    public a_2(ViewGroup host) {
        this.host = host;
    }

    public void a() {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (child.getLayoutParams() instanceof a_3) {
                com.zhy.autolayout.AutoLayoutInfo info = ((a_3) child.getLayoutParams()).a();
                if (info != null) info.fillAttrs(child);
            }
        }
    }

    public static com.zhy.autolayout.AutoLayoutInfo b(Context context, AttributeSet attrs) {
        return com.zhy.autolayout.AutoLayoutInfo.read(context, attrs);
    }

    public interface a_3 {
        com.zhy.autolayout.AutoLayoutInfo a();
    }
}
