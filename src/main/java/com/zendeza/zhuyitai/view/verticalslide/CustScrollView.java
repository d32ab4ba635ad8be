/*
 * A NestedScrollView that gives its parent the rest of a vertical drag once the content is at the
 * bottom and the finger moves upward; otherwise it asks the parent not to intercept. It also takes
 * part in AutoLayout: XML children get LayoutParams that carry scaling info, and onMeasure has the
 * helper adjust them before measuring. The bottom state is read once per gesture on ACTION_DOWN,
 * and after a hand-off handleSelf stays false for the rest of that gesture.
 */
package com.zendeza.zhuyitai.view.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.zhy.autolayout.utils.AutoLayoutHelper;

public class CustScrollView extends NestedScrollView {
    boolean atBottom = true;
    float downY = 0.0F;
    boolean handleSelf = true;
    /**
     * Reads the AutoLayoutInfo from each child's LayoutParams, so it depends on
     * generateLayoutParams below.
     */
    private AutoLayoutHelper layoutHelper = new AutoLayoutHelper(this);

    public CustScrollView(Context context) {
        this(context, null);
    }

    @Override
    public CustScrollView.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CustScrollView.LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
            handleSelf = true;
            // Being within 2 px of the end counts as bottom: with range 2000 and height 800,
            // scrollY 1199 gives 1999 >= 1998.
            if (getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange() - 2) {
                atBottom = true;
            } else {
                atBottom = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // After a hand-off every later move is refused until the next ACTION_DOWN resets
            // handleSelf.
            if (!handleSelf) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            // Pulling up while at the bottom: hand the rest of the gesture to the parent
            if (atBottom && downY - event.getRawY() > 2.0F) {
                handleSelf = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        // For ACTION_DOWN and moves not handed off, the parent is told not to intercept while
        // handleSelf is true.
        getParent().requestDisallowInterceptTouchEvent(handleSelf);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            // Skipped in the layout editor preview; otherwise children are rescaled before the
            // normal measure pass uses their sizes.
            layoutHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the XML constructor fills layoutInfo. The other constructors leave getAutoLayoutInfo() returning null.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        private com.zhy.autolayout.AutoLayoutInfo layoutInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            layoutInfo = AutoLayoutHelper.getAutoLayoutInfo(context, attrs);
        }

        @Override
        public com.zhy.autolayout.AutoLayoutInfo getAutoLayoutInfo() {
            return layoutInfo;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams params) {
            super(params);
        }
    }
}
