/*
 * A NestedWebView that decides, gesture by gesture, whether its parent may take over a drag.
 * Horizontal swipes over 100 px and downward pulls that start at the top are released to the
 * parent, while multi-finger touches stay with the web view. Separately, it finds a ScrollView or
 * ViewPager ancestor, blocks that ancestor's interception on ACTION_DOWN, and frees it once
 * scrolling hits an edge. setAllowDrag(false) turns off the dispatch logic but not the ancestor
 * handling.
 */
package com.zendeza.zhuyitai.view.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.zendeza.zhuyitai.view.info.NestedWebView;

public class CustWebView extends NestedWebView {
    boolean atTop = true;
    float downY = 0.0F;
    float moveY = 0.0F;
    float downX = 0.0F;
    float moveX = 0.0F;
    boolean handleSelf = true;
    private boolean allowDrag = true;
    private boolean selfScroll = true;
    /**
     * With 3, findScrollableParent checks the direct parent and up to three further ancestors
     * before returning null.
     */
    int parentSearchDepth = 3;

    public CustWebView(Context context) {
        super(context);
    }

    // Walks up at most depth levels looking for a ScrollView or ViewPager parent
    private ViewParent findScrollableParent(View view, int depth) {
        if (depth < 0) {
            return null;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return null;
        }
        // Each step checks one ancestor and lowers depth by one; the first ScrollView or ViewPager
        // found is returned.
        return !(parent instanceof ScrollView) && !(parent instanceof ViewPager) ? findScrollableParent((View) parent, depth - 1) : parent;
    }

    private boolean isAtTop() {
        return getScrollY() == 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (allowDrag) {
            // A second finger, as in pinch zoom, keeps the gesture with the web view and skips the
            // hand-off checks.
            if (event.getPointerCount() > 1) {
                handleSelf = true;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downY = event.getRawY();
                downX = event.getRawX();
                handleSelf = true;
                atTop = isAtTop();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                moveX = event.getRawX();
                moveY = event.getRawY();
                float distanceX = Math.abs(downX - moveX);
                // Mostly horizontal swipe: let the parent take it
                if (Math.abs(downY - moveY) < distanceX && distanceX > 100.0F) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                if (!handleSelf) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                // Pulling down while at the top: hand the rest of the gesture to the parent
                if (atTop && event.getRawY() - downY > 2.0F) {
                    // Once false, later moves leave through the !handleSelf check above until the
                    // next ACTION_DOWN resets it.
                    handleSelf = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
            getParent().requestDisallowInterceptTouchEvent(handleSelf);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Clamping means the page cannot scroll further in that direction, so the found ancestor
        // is allowed to intercept and carry on the scroll.
        if (clampedX || clampedY) {
            ViewParent parent = findScrollableParent(this, parentSearchDepth);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the scrollable ancestor is blocked from intercepting, so the page
        // receives the drag first.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = findScrollableParent(this, parentSearchDepth);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setAllowDrag(boolean allowDrag) {
        this.allowDrag = allowDrag;
    }

    public void setSelfScroll(boolean selfScroll) {
        this.selfScroll = selfScroll;
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
