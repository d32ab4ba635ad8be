/*
 * Wraps a WebView so its vertical drags take part in nested scrolling with a parent that supports
 * it, such as a collapsing layout. Each nested-scroll method delegates to a
 * NestedScrollingChildHelper created in init. onTouchEvent offers each move first to the parent,
 * then passes the part the page cannot absorb at its top back to the parent, and hands the
 * adjusted event to WebView. onScrollChanged also reports each scroll delta to an optional
 * ScrollCallback.
 */
package com.zendeza.zhuyitai.view.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends WebView implements NestedScrollingChild {

    private NestedScrollingChildHelper childHelper;

    /**
     * Output buffers reused across moves. The helper writes into them how far the parent consumed
     * scroll and how far this view moved in the window.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];

    /**
     * lastMotionY is the previous finger y in view coordinates. nestedOffsetY is the total
     * distance this view has been moved by the parent during the current gesture.
     */
    private int lastMotionY;
    private int nestedOffsetY;

    private ScrollCallback scrollCallback;

    public NestedWebView(Context context) {
        super(context);
        init();
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so childHelper exists before any nested-scroll method runs.
     */
    private void init() {
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            // Reports deltas rather than positions. Example: scrolling from t = 200 to t = 260
            // reports tChanged = 60.
            scrollCallback.onScrolled(l - oldl, t - oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The copy mv is what WebView receives on a move, so offsets applied to it do not
            // change the original event.
            MotionEvent mv = MotionEvent.obtain(event);
            int action = MotionEventCompat.getActionMasked(event);

            if (action == MotionEvent.ACTION_DOWN) {
                // A new gesture starts with no accumulated offset.
                nestedOffsetY = 0;
            }

            int eventY = (int) event.getY();
            // Shifts the original event by the offset collected so far in this gesture. The DOWN,
            // UP, CANCEL and POINTER_DOWN cases pass this shifted event to WebView.
            event.offsetLocation(0, nestedOffsetY);
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // A positive dy means the finger moved up, which means scroll the content
                    // down.
                    int dy = lastMotionY - eventY;
                    // The parent gets the first chance to use the move. Whatever it consumes is
                    // removed from dy, and its movement of this view is applied to mv and added to
                    // nestedOffsetY.
                    if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                        dy -= scrollConsumed[1];
                        mv.offsetLocation(0, scrollOffset[1]);
                        nestedOffsetY += scrollOffset[1];
                    }

                    int oldY = getScrollY();
                    lastMotionY = eventY - scrollOffset[1];// 滑过东西后，手指在界面上的位置

                    // Only downward finger motion is handled here. The WebView can absorb dy only
                    // until scrollY reaches 0. Example: oldY = 30 and dy = -50 give newScrollY =
                    // 0, consumed -30 and unconsumed -20, and the -20 goes to the parent.
                    if (dy < 0) {
                        int newScrollY = Math.max(0, oldY + dy);// oldY + dy 和 0 中的最大值
                        int dyConsumed = newScrollY - oldY;
                        int dyUnconsumed = dy - dyConsumed;
                        if (dispatchNestedScroll(0, newScrollY - dyUnconsumed, 0, dyUnconsumed, scrollOffset)) {
                            lastMotionY -= scrollOffset[1];
                            mv.offsetLocation(0, scrollOffset[1]);
                            nestedOffsetY += scrollOffset[1];
                        }
                    }

                    // WebView gets the offset copy; the copy is recycled right after.
                    boolean handled = super.onTouchEvent(mv);
                    mv.recycle();
                    return handled;
                case MotionEvent.ACTION_DOWN:
                    lastMotionY = eventY;
                    // Starts a vertical nested scroll so the parent can join the later moves.
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                    return super.onTouchEvent(event);
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Ends the nested scroll on release, on cancel, or when a second finger
                    // touches down.
                    stopNestedScroll();
                    return super.onTouchEvent(event);
            }
        } catch (Exception e) {
            // On any failure the original event still goes to WebView.
            e.printStackTrace();
            return super.onTouchEvent(event);
        }

        // Actions not listed above reach this line and are not passed to WebView.
        return false;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    /**
     * Receives horizontal and vertical scroll deltas from onScrollChanged.
     */
    public interface ScrollCallback {
        public void onScrolled(int lChanged, int tChanged);
    }
}
