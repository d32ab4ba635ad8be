/*
 * Lets a ViewPager keep sideways swipes while a parent can still take up-and-down ones. On every
 * touch it tells the parent whether to keep out of interception, then passes the event to the
 * normal ViewPager dispatch.
 */
package com.zendeza.zhuyitai.view.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that keeps horizontal drags from its parent, so a vertical-slide parent only takes
 * gestures that move mostly up or down.
 */
public class TouchViewPager extends ViewPager {
    private float downX;
    private float downY;

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocked at first, so the parent cannot claim the gesture before its direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Decided afresh on each move from the total offset since the down. For example,
                // 30 px across and 10 px down keeps the parent out, and a tie also counts as
                // sideways.
                getParent().requestDisallowInterceptTouchEvent(
                        Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY));
                break;
            default:
                // Up, cancel and any other action release the parent for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
