package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Replacement of FlycoTabLayout's MsgView: a badge text on a red rounded background with an optional white stroke. */
public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    /**
     * Ignores the mv_ XML attributes, which FlycoTabLayout's MsgView reads.
     */
    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(0xFFF43530);
        background.setCornerRadius(1000);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void setStrokeWidth(int strokeWidth) {
        background.setStroke(strokeWidth, 0xFFFFFFFF);
    }
}
