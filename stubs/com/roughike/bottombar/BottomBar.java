package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Replacement of BottomBar: only bound as a view by the code, so a horizontal bar holding its child tabs. */
public class BottomBar extends LinearLayout {
    /**
     * Unlike BottomBar, ignores bb_tabXmlResource.
     */
    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
