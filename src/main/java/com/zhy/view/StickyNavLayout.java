/*
 * Vertical container that scrolls its own content by up to the top view's height, so the top view
 * slides away while the indicator and ViewPager stay, and then lets the drag continue inside the
 * current page's scrollable view. onInterceptTouchEvent takes a move past the touch slop while the
 * top view is not fully hidden, or when the inner list sits at its own top and the finger pulls
 * down; onTouchEvent then scrolls and flings the container. At either boundary the gesture changes
 * hands by replaying the event as a fresh ACTION_DOWN. scrollTo clamps every offset to
 * 0..topHeight and updates the isTopHidden and isTopAtTop flags.
 */
package com.zhy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class StickyNavLayout extends LinearLayout {

    /**
     * Minimum finger travel in pixels before a move counts as a drag.
     */
    private int touchSlop;
    /**
     * Fling velocity bounds in pixels per second: a slower release ends without a fling, and a
     * faster one is capped.
     */
    private int maxFlingVelocity;
    private int minFlingVelocity;

    private View                 topView;
    private View                 indicatorView;
    private ViewPager            viewPager;
    private ViewGroup            innerScrollView;   //内部当前的滚动控件
    /**
     * Scroll range of the container, set from onSizeChanged or setTopHeight; at this offset the
     * top view counts as hidden.
     */
    private int                  topHeight;
    private OverScroller         scroller;
    private VelocityTracker      velocityTracker;
    /**
     * Shared by dispatch, intercept and touch handling; each resets it so that deltas are measured
     * from the last handled point.
     */
    private float                lastTouchY;
    private boolean              isDragging;

    private com.zhy.autolayout.utils.AutoLayoutHelper autoLayoutHelper = new com.zhy.autolayout.utils.AutoLayoutHelper(this);

    private OnScrollChangedListener scrollListener;

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    //确保VelocityTracker对象实例化
    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    //池化VelocityTracker对象
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //原始的ViewPager滚动切换fragment内部的滚动控件会发生变化
    //需要重新获取当前的滚动控件
    private void getCurrentScrollView() {
        // Runs on every ACTION_MOVE in dispatch and intercept, so the inner view follows page
        // switches. The page's fragment view must contain a child with id
        // id_stickynavlayout_innerscrollview, and with any other adapter type the previous
        // innerScrollView is kept.
        int currentItem = viewPager.getCurrentItem();
        PagerAdapter a = viewPager.getAdapter();
        if (a instanceof FragmentPagerAdapter) {
            FragmentPagerAdapter fadapter = (FragmentPagerAdapter) a;
            Fragment item = (Fragment) fadapter.instantiateItem(viewPager, currentItem);
            innerScrollView = (ViewGroup) item.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        }
        else if (a instanceof FragmentStatePagerAdapter) {
            FragmentStatePagerAdapter fsAdapter = (FragmentStatePagerAdapter) a;
            Fragment item = (Fragment) fsAdapter.instantiateItem(viewPager, currentItem);
            innerScrollView = (ViewGroup) item.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        }
    }


    //手指离开屏幕后完成后续操作
    public void fling(int velocityY) {
        // Vertical fling limited to offsets 0..topHeight; invalidate starts the computeScroll loop
        // that applies it.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, topHeight);
        invalidate();
    }

    @Override
    public StickyNavLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get this class's LayoutParams, which carry the auto-layout
        // info read from their attributes.
        return new StickyNavLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public void computeScroll() {
        // Each frame advances the fling and applies it through scrollTo, which clamps and
        // refreshes the flags; invalidate keeps frames coming until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    //子判断外层同内部列表的滑动逻辑
    private boolean childEventSent = false;

    /**
     * Hands a gesture back to the container. When the top view is hidden, the inner view is at its
     * own top and the finger moves down (dy > 0), the current MOVE is sent through as
     * ACTION_CANCEL so the child ends its gesture. A copy is then sent as ACTION_DOWN, which
     * restarts the gesture so onInterceptTouchEvent can claim it on the next move. childEventSent
     * allows this once, until onTouchEvent hands the gesture to the child again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Down point for the dy tests below; the replayed DOWN also passes here, so later
                // deltas start from the hand-over point.
                lastTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastTouchY;

                getCurrentScrollView();
                if (innerScrollView instanceof ScrollView) {
                    ScrollView scrollView = (ScrollView) innerScrollView;
                    if (scrollView.getScrollY() == 0 && isTopHidden && dy > 0 && childEventSent != true) {
                        childEventSent = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        // Copied after the action became CANCEL, then switched to DOWN for the
                        // replay.
                        MotionEvent ev2 = MotionEvent.obtain(ev);


                        // With action CANCEL the switch matches no case, so this call goes
                        // straight to the default dispatch and cancels the child's touch.
                        dispatchTouchEvent(ev);
                        ev2.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(ev2);
                    }
                } else if (innerScrollView instanceof ListView) {
                    ListView listView = (ListView) innerScrollView;
                    View view = listView.getChildAt(listView.getFirstVisiblePosition());

                    if (childEventSent == true) {
                        break;
                    }
                    if (view != null && view.getTop() == 0 && isTopHidden && dy > 0) {
                        childEventSent = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent ev2 = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);
                        ev2.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(ev2);
                    }
                } else if (innerScrollView instanceof RecyclerView) {
                    //RecyclerView 的适配

                    RecyclerView rv = (RecyclerView) innerScrollView;

                    if (childEventSent == true) {
                        break;
                    }

                    // canScrollVertically(rv, -1) returning false means the RecyclerView cannot
                    // scroll further up, so its content is at the top.
                    if (!ViewCompat.canScrollVertically(rv, -1) &&
                            isTopHidden && dy > 0) {
                        childEventSent = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent ev2 = MotionEvent.obtain(ev);

                        try{
                            dispatchTouchEvent(ev);
                            ev2.setAction(MotionEvent.ACTION_DOWN);
                            return dispatchTouchEvent(ev2);
                        }catch (Throwable e){
                            throw e;
                        }

                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        View vp = findViewById(R.id.id_stickynavlayout_viewpager);
        // Only the ViewPager is checked here; topView and indicatorView are read in onMeasure and
        // onSizeChanged.
        if (!(vp instanceof ViewPager)) {
            throw new RuntimeException("id_stickynavlayout_viewpager show used by ViewPager !");
        }
        viewPager = (ViewPager) vp;

    }
    //TopHidden的逻辑用处：始终获取当前topView 是否隐藏
    private boolean isTopHidden = false;
    private boolean isTopAtTop = true; //外层是否滚动到顶部

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchY is left alone until a move is claimed, so dy grows from the down
                // point and the slop test measures total travel, not per-event travel.
                float dy = ev.getY() - lastTouchY;

                getCurrentScrollView();//获取当前展示的Fragment
                if (Math.abs(dy) > touchSlop) {
                    isDragging = true;
                    if (innerScrollView instanceof ScrollView) {
                        ScrollView scrollView = (ScrollView) innerScrollView;
                        //处理上滑
                        if (!isTopHidden) { //外层上滑
                            // A claimed move is fed to the tracker, and lastTouchY is reset so the
                            // first delta in onTouchEvent starts here.
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastTouchY = ev.getY();
                            return true;
                        } else if (scrollView.getScrollY() == 0 && isTopHidden && dy > 0) { //下滑
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastTouchY = ev.getY();
                            return true;
                        }
                    } else if (innerScrollView instanceof ListView) {
                        ListView listView = (ListView) innerScrollView;
                        View view = listView.getChildAt(listView.getFirstVisiblePosition());
                        if (!isTopHidden) { //外层上滑
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastTouchY = ev.getY();
                            return true;
                        } else if (view != null && view.getTop() == 0 && isTopHidden && dy > 0) {
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastTouchY = ev.getY();
                            return true;
                        }
                    } else if(innerScrollView instanceof RecyclerView){

                        RecyclerView rv = (RecyclerView) innerScrollView;

                        // For RecyclerView pages only, a downward pull while the container is
                        // already at offset 0 is left to the child instead of being claimed.
                        if (isTopAtTop && dy>0){
                            return false;
                        }

                        if (!isTopHidden) { //外层上滑
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastTouchY = ev.getY();
                            return true;
                        } else if (ViewCompat.canScrollVertically(rv,-1) == false && isTopHidden && dy > 0) {
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastTouchY = ev.getY();
                            return true;
                        }
                    }
                }
                break;
            // The gesture ended without being claimed: drag state is dropped and the tracker
            // released.
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                recycleVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Gives the pager all the height except the indicator's, so once the top view is scrolled
        // away the indicator and pager fill the view exactly; a 1920 px view with a 120 px
        // indicator gives 1800. The value is written after super.onMeasure, so it takes effect on
        // a later measure pass.
        int h = getMeasuredHeight() - indicatorView.getMeasuredHeight();
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = h;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The top view's measured height becomes the maximum scroll offset.
        topHeight = topView.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, including DOWN, is recorded, so the velocity at ACTION_UP covers the whole
        // drag.
        ensureVelocityTracker();
        velocityTracker.addMovement(event);
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching during a fling stops it, so the content stays under the finger.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = event.getY();
                // Returning true keeps the rest of the gesture coming to this view.
                return true;

            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastTouchY;

                if (!isDragging && Math.abs(deltaY) > touchSlop) {
                    isDragging = true;
                }

                if (isDragging) {
                    // Content follows the finger: moving up 30 px gives deltaY -30 and scrollY
                    // +30, clamped by scrollTo.
                    scrollBy(0, (int) -deltaY);
                    //滑动到顶部后，整个滑动事件交给子View
                    if ((getScrollY() == topHeight) && deltaY < 0) {
                        event.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(event);
                        // Allows the hand-back in dispatchTouchEvent again for a later downward
                        // pull.
                        childEventSent = false;
                    }
                }
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                isDragging = false;
                // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velcityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velcityY) > minFlingVelocity) {
                    // Negated because a downward flick (positive velocity) must lower scrollY;
                    // 2000 px/s downward becomes fling(-2000), heading toward offset 0.
                    fling(-velcityY);
                }
                recycleVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                recycleVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    //重置滑动距离
    @Override
    public void scrollTo(int x, int y) {
        // Clamped to 0..topHeight; with topHeight 600, a request for 700 becomes 600 and sets
        // isTopHidden.
        if (y < 0) {
            y = 0;
        }
        if (y > topHeight) {
            y = topHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        //判断距离以传递信号
        isTopHidden = getScrollY() == topHeight;
        isTopAtTop = getScrollY() == 0 ;
        // The listener is called on every call with the clamped y, even when the offset did not
        // change.
        if(scrollListener != null){
            scrollListener.onScrollChanged(y);
        }
    }

    /**
     * Only the AttributeSet constructor fills autoLayoutInfo; the other constructors leave it
     * null, so getAutoLayoutInfo() returns null for params built in code.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams implements com.zhy.autolayout.utils.AutoLayoutHelper.AutoLayoutParams {
        private com.zhy.autolayout.AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            autoLayoutInfo = com.zhy.autolayout.utils.AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        @Override
        public com.zhy.autolayout.AutoLayoutInfo getAutoLayoutInfo() {
            return autoLayoutInfo;
        }
    }


    public interface OnScrollChangedListener{
        public void onScrollChanged(int scrollY);
    }

    /**
     * Replaces the scroll range without moving the content; onSizeChanged overwrites it with the
     * top view's height on the next size change.
     */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

}
