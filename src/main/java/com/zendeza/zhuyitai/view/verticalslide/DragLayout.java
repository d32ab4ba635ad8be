/*
 * Stacks its first two children as two full-height pages, the second one page below the first, and
 * lets the user drag vertically between them. A ViewDragHelper driven by DragCallback captures
 * either child, bounds and damps its movement, and after each move moveCounterpart shifts the
 * other child so the two stay exactly pageHeight apart. On release settleView picks the resting
 * page from fling speed or drag distance, tells the PageListener and starts a smooth slide that
 * computeScroll advances frame by frame. Touches are intercepted only for gestures the
 * GestureDetector judges more vertical than horizontal, and nested scrolling calls are forwarded
 * to a NestedScrollingChildHelper.
 */
package com.zendeza.zhuyitai.view.verticalslide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.zendeza.zhuyitai.util.LogUtils;

/**
 * 自定义布局 -- 实现上下翻页效果
 */
@SuppressLint("NewApi")
public class DragLayout extends ViewGroup implements NestedScrollingChild {
    /**
     * Created by the field initializer with sensitivity 10, before any constructor body runs, so
     * it already exists when the constructor sets edge tracking.
     */
    private ViewDragHelper dragHelper = ViewDragHelper.create(this, 10f, new DragCallback()); //辅助控制View拖拽的核心类
    private View topView, bottomView; //上下两个子View
    private int pageHeight; //DragLayout的高 （也是每页的高度）
    /**
     * Top of topView at the last ACTION_DOWN: 0 when the first page was showing, -pageHeight when
     * the second was; settleView uses it to tell which page a drag began on.
     */
    private int topOffset; //记录按下时topView的位置
    private PageListener pageListener; //翻页监听器

    /**
     * Compared against the release velocity that ViewDragHelper reports, in pixels per second.
     */
    private static final int FLING_THRESHOLD = 100; //最小滑动速度 -- 滑动过程中超过该值就翻页
    private static final int SETTLE_THRESHOLD = 100; //view偏移量阈值 -- 滑动后超过该值就翻页

    public DragLayout (Context context) {
        this(context, null);
    }

    public DragLayout (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        //设置滑动检测器
        gestureDetector = new GestureDetectorCompat(context, new ScrollGestureListener());
        nestedHelper = new NestedScrollingChildHelper(this);
        // Must come after nestedHelper is assigned, because the override forwards to it.
        setNestedScrollingEnabled(true);
    }

    /**
     * Chooses where a released child rests. For topView, an upward fling faster than 100 or a drag
     * begun on the first page that lifted it more than 100 px sends it to -pageHeight; for
     * bottomView, a downward fling faster than 100 or a drag begun on the second page that lowered
     * it more than 100 px sends it to pageHeight; anything else slides it back to 0. Example with
     * pageHeight 1000: a down at top 0, then a slow release at -150, slides topView to -1000 and
     * fires onNext.
     */
    private void settleView(View releasedChild, float Yvelocity) {
        int top;
        if (releasedChild == topView) {
            if (Yvelocity < -FLING_THRESHOLD || (topOffset == 0 && topView.getTop() < -SETTLE_THRESHOLD)) {
                //如果是向上拖动了
                top = -pageHeight;
                // The listener is told when the slide starts, before the page has finished moving.
                if (pageListener != null) {
                    pageListener.onNext();
                }
            } else {
                top = 0;
            }
        } else {
            if (Yvelocity > FLING_THRESHOLD
                    || (topOffset == -pageHeight && releasedChild.getTop() > SETTLE_THRESHOLD)) {
                //如果是从上面的top开始，向下拖动了
                top = pageHeight;
                if (pageListener != null) {
                    pageListener.onPrevious();
                }
            } else {
                top = 0;
            }
        }
        // smoothSlideViewTo returns true while motion remains; the invalidate leads to
        // computeScroll, which keeps stepping the slide.
        if (dragHelper.smoothSlideViewTo(releasedChild, 0, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Keeps the two pages edge to edge by moving the child that is not being dragged. parameter 1
     * means topView moved, so bottomView goes to topView.top + pageHeight; parameter 2 is the
     * reverse. Example with pageHeight 1000: topView at -30 and bottomView at 1000 give offset
     * -30, putting bottomView at 970.
     */
    private void moveCounterpart(int parameter, int top) {
        if (parameter == 1) {
            //如果拖动的是topView
            //用topView的top + pageHeight表示bottomView应该的top，然后计算bottomView被设置的相应的值
            int offset = (pageHeight + topView.getTop()) - bottomView.getTop();
            bottomView.offsetTopAndBottom(offset);
        } else if (parameter == 2) {
            //从下面开始拖动
            //用bottomView的top - pageHeight表示topView应该的top，然后计算topView被设置的相应的值
            int offset = (bottomView.getTop() - pageHeight) - topView.getTop();
            topView.offsetTopAndBottom(offset);
        }
        invalidate();
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child may be captured, so either page can be dragged.
            return true;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A positive range lets ViewDragHelper treat the child as vertically draggable; the
            // real bounds come from clampViewPositionVertical.
            return 1;
        }

        /**
         * Keeps topView from going below 0 and bottomView from going above 0, then moves the child
         * only a third of the way to the requested top, which damps the drag. Example: topView at
         * 0 with a request of -90 gives 0 + (-90 - 0) / 3 = -30; a request of +60 is first clamped
         * to 0 and gives 0. Integer division means a request within 2 px of the current top causes
         * no movement.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int resTop = top;
            if ((child == topView && top > 0) || (child == bottomView && top < 0)) {
                resTop = 0;
            }
            return child.getTop() + (resTop - child.getTop()) / 3;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Any child other than bottomView is treated as topView.
            int parameter = changedView == bottomView ? 2 : 1;
            moveCounterpart(parameter, top);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            settleView(releasedChild, yvel);
        }
    }

    public interface PageListener {
        void onPrevious();
        void onNext();
    }

    /**
     * Drives the settle slide: each frame advances it and schedules another until continueSettling
     * reports it is finished.
     */
    @Override
    public void computeScroll() {
        //处理view的重复刷新的
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // First child is the upper page and second the lower; onLayout positions only these two.
        topView = getChildAt(0);
        bottomView = getChildAt(1);
    }

    /**
     * When topView sits at 0, both pages are laid out at the top, pageHeight is refreshed from the
     * measured height and bottomView is moved down one page. Otherwise both keep their current top
     * and bottom, so a relayout while on the second page or mid-drag does not snap them back.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (topView.getTop() == 0) {  //topView处于初始位置时
            topView.layout(l, 0, r, b - t);
            bottomView.layout(l, 0, r, b - t);
            pageHeight = topView.getMeasuredHeight();
            bottomView.offsetTopAndBottom(pageHeight);
        } else {
            topView.layout(l, topView.getTop(), r, topView.getBottom());
            bottomView.layout(l, bottomView.getTop(), r, bottomView.getBottom());
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the parent's specs unchanged and the layout takes the spec sizes as its
        // own; since size equals the spec size here, the too-small flag is never set.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    /**
     * Returns false while topView is only partly on screen, leaving those touches to the children.
     * Otherwise it intercepts only when ViewDragHelper wants to and the gesture detector has seen
     * a scroll more vertical than horizontal; an exception from either call is printed and counts
     * as no interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (topView.getBottom() > 0 && topView.getTop() < 0) {
            return false;
        }

        boolean result;
        boolean result2 = false;
        try {
            result2 = gestureDetector.onTouchEvent(ev);
            result = dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        // The down event is also given to processTouchEvent, so the helper has the gesture's
        // start.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragHelper.processTouchEvent(ev);
            //获取第一视图对顶部的距离，在之后垂直拖动时，
            // 要用这个距离与阈值进行比较，以判断是否翻页
            topOffset = topView.getTop();
        }
        return result && result2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the layout keeps receiving the rest of the gesture;
        // helper errors are logged and the event is still claimed.
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            LogUtils.logLong(e.toString());
        }
        return true;
    }

    /**
     * 自定义滑动监听器（父类GestureDetector的）类
     */
    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * True only when the latest scroll step moved more vertically than horizontally; equal
         * distances count as not vertical.
         */
        @Override
        public boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    /**
     * 手势
     */
    private GestureDetectorCompat gestureDetector;



    /**
     * Static helper that hides View.resolveSizeAndState and follows the same rules: UNSPECIFIED
     * keeps size, AT_MOST caps it at the spec size and adds MEASURED_STATE_TOO_SMALL when capped,
     * EXACTLY uses the spec size. Example: size 600 under AT_MOST 500 gives 500 with the too-small
     * bit; only the masked state bits of the child are merged in.
     */
    public static int resolveSizeAndState (int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case View.MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case View.MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | View.MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;
            case View.MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result | (childMeasuredState & View.MEASURED_STATE_MASK);
    }

    /**
     * 主动让顶部View消失进行下一页
     */
    public void dismissTop() {
        // A velocity of -101 always passes the fling test, so topView slides to -pageHeight and
        // onNext fires wherever it currently is.
        settleView(topView, -FLING_THRESHOLD - 1);
    }

    /**
     * 主动让底部下部消失返回上一页
     */
    public void dismissBottom() {
        // A velocity of +101 always passes the fling test, so bottomView slides to pageHeight and
        // onPrevious fires.
        settleView(bottomView, FLING_THRESHOLD + 1);
    }

    public void setNextPageListener (PageListener listener) {
        pageListener = listener;
    }


    /**
     * Assigned in the constructor; each NestedScrollingChild method below only forwards to it.
     */
    private final NestedScrollingChildHelper nestedHelper;

    @Override
    public void setNestedScrollingEnabled (boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled () {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll (int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll () {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent () {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll (int dxConsumed, int dyConsumed, int dxUnconsumed,
                                         int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll (int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreFling (float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling (float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

}
