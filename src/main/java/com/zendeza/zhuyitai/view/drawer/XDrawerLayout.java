/*
 * Widens a drawer's drag edge by reading DrawerLayout's private ViewDragHelper fields through
 * reflection and overwriting each helper's edge size. A flag lets the caller turn off
 * interception, so that children keep every touch while it is false.
 */
package com.zendeza.zhuyitai.view.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

/**
 * A DrawerLayout whose drawers can be dragged out from a wider edge, and which can stop taking
 * touches from its children.
 */
public class XDrawerLayout extends DrawerLayout {
    private boolean interceptTouchEvent = true;

    public XDrawerLayout(Context context) {
        super(context);
    }

    public XDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setLeftEdgeRatio(XDrawerLayout layout, float ratio) {
        setEdgeRatio(layout, "mLeftDragger", ratio);
    }

    public static void setRightEdgeRatio(XDrawerLayout layout, float ratio) {
        setEdgeRatio(layout, "mRightDragger", ratio);
    }

    /**
     * The drag edge becomes ratio of the screen width.
     */
    private static void setEdgeRatio(XDrawerLayout layout, String draggerField, float ratio) {
        // The reflection depends on these private field names existing in the DrawerLayout and
        // ViewDragHelper in use; a missing name becomes an IllegalStateException.
        try {
            Field field = DrawerLayout.class.getDeclaredField(draggerField);
            field.setAccessible(true);
            ViewDragHelper dragger = (ViewDragHelper) field.get(layout);
            Field edgeSize = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            edgeSize.setAccessible(true);
            // Example: a ratio of 0.3 on a 1080 px wide screen gives a 324 px edge.
            edgeSize.setInt(dragger, (int) (layout.getResources().getDisplayMetrics().widthPixels * ratio));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the flag is false, no gesture is taken from the children; touches they leave
        // unconsumed still reach onTouchEvent.
        return interceptTouchEvent && super.onInterceptTouchEvent(ev);
    }
}
