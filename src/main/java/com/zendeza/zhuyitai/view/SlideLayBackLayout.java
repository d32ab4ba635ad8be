/*
 * A two-layer FrameLayout in which the second child slides horizontally over the first. The back
 * child is pinned across the screen width. The front child rests either just past the right edge
 * (collapsed) or at left 0 covering the back (laid back). A ViewDragHelper moves the front child
 * by touch, clamped between those two positions, and on release settles it at one end, with
 * computeScroll advancing that settle each frame. laidBack records the target end; it decides both
 * the layout onLayout uses and how touches are intercepted. setCanDrag has to be on before a
 * collapsed front can be dragged.
 */
package com.zendeza.zhuyitai.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.zendeza.zhuyitai.util.DisplayUtils;

/**
 * 侧滑
 */
public class SlideLayBackLayout extends FrameLayout {
    private ViewGroup backView;
    private ViewGroup frontView;
    private int viewHeight;
    private int viewWidth;
    private int screenWidth;
    private boolean laidBack = false;
    private ViewDragHelper dragHelper;
    private boolean canDrag = false;
    private float lastTouchX;
    ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child can be captured, including the back one; onViewPositionChanged puts the
            // back straight back in place.
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat horizontal motion over clickable children as
            // a drag.
            return 100;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == frontView) {
                if (left < 0) {
                    return 0;
                } else if (left > screenWidth) {
                    return screenWidth;
                }
            }
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (changedView == backView) {
                // Re-pins the back child to 0..screenWidth whenever a drag moves it, so it never
                // visibly shifts.
                backView.setLeft(0);
                backView.setRight(screenWidth);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            System.out.println("onViewReleased xvel: " + xvel);
            // Without a horizontal fling the nearer end wins: with screenWidth 1080, a release at
            // left 400 is under 540 and expands, while one at 700 collapses. Any leftward fling
            // expands and any rightward fling collapses, wherever the front is.
            if (xvel == 0 && frontView.getLeft() < (screenWidth * 0.5f)) {
                expand();
            } else if (xvel < 0) {
                expand();
            } else {
                collapse();
            }
        }
    };

    public SlideLayBackLayout(Context context) {
        this(context, null);
    }

    public SlideLayBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLayBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    private Rect backRect() {
        return new Rect(0, 0, screenWidth, viewHeight);
    }

    /**
     * Collapsed puts the front's left edge at screenWidth, just past the right edge; laid back
     * puts it at 0. Its width is this layout's own measured width.
     */
    private Rect frontRect(boolean laidBack) {
        int left = screenWidth;
        if (laidBack) {
            left = 0;
        }
        return new Rect(left, 0, left + viewWidth, viewHeight);
    }

    private void layoutChildren(boolean laidBack) {
        Rect mRect = frontRect(laidBack);
        frontView.layout(mRect.left, mRect.top, mRect.right, mRect.bottom);
        mRect = backRect();
        backView.layout(mRect.left, mRect.top, mRect.right, mRect.bottom);

        // Keeps the front child drawn over the back child after every layout pass.
        bringChildToFront(frontView);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // continueSettling returns true while a smoothSlideViewTo move is still running, so
        // invalidating brings computeScroll back next frame until the move ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    protected void collapse() {
        animateCollapse(true);
    }

    /**
     * With animate true the front slides to screenWidth through the drag helper; with false it is
     * placed at once by relayout. Either way laidBack turns false immediately, before any slide
     * finishes.
     */
    public void animateCollapse(boolean animate) {
        int left = screenWidth;
        int top = 0;

        if (animate) {
            if (dragHelper.smoothSlideViewTo(frontView, left, top)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            layoutChildren(false);
        }
        laidBack = false;
    }

    public boolean isLaidBack() {
        return laidBack;
    }

    protected void expand() {
        animateExpand(true);
    }

    /**
     * Mirror of animateCollapse, with target left 0 and laidBack set true.
     */
    public void animateExpand(boolean animate) {
        int left = 0;
        int top = 0;

        if (animate) {
            if (dragHelper.smoothSlideViewTo(frontView, left, top)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            layoutChildren(true);
        }
        laidBack = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Expects at least two children, both ViewGroups, in XML order: back first, then front.
        backView = (ViewGroup) getChildAt(0);
        frontView = (ViewGroup) getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When laid back the helper alone decides, so a drag can start in either direction.
        if (laidBack) {
            return dragHelper.shouldInterceptTouchEvent(event);
        } else {
            if (canDrag) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Distance is measured from the down point, because lastTouchX only
                        // changes on ACTION_DOWN. For example, down at 300 and a move to 320 gives
                        // +20, a rightward move, which is never intercepted while collapsed.
                        float moveToRight = event.getX() - lastTouchX;
                        if (moveToRight > 0)
                            return false;
                        break;
                }
                return dragHelper.shouldInterceptTouchEvent(event);
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ignores the given bounds and places the children from laidBack, so any relayout puts the
        // front at the resting position for the current state.
        layoutChildren(laidBack);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The back width and the front's travel limit use the display width, not this view's
        // width.
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true keeps the rest of the gesture coming here. Exceptions from the helper are
        // printed and dropped.
        return true;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }
}
