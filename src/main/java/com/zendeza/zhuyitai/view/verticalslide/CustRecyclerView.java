package com.zendeza.zhuyitai.view.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps vertical drags for itself until it is at the top and pulled down, or the swipe is mostly
 * horizontal. After that it leaves the rest of the gesture to the parent.
 */
public class CustRecyclerView extends RecyclerView {
    boolean atTop = true;
    float downY = 0.0F;
    float moveY = 0.0F;
    float downX = 0.0F;
    float moveX = 0.0F;
    boolean handleSelf = true;
    private boolean touchModeEnabled = true;

    public CustRecyclerView(Context context) {
        super(context);
    }

    /**
     * An empty list counts as top. Otherwise item 0 must be the first visible item, and child 0's
     * top must differ from the top padding by less than 2 px. This assumes a LinearLayoutManager.
     */
    private boolean isAtTop() {
        return getChildCount() == 0 || ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() == 0
                && Math.abs(getChildAt(0).getTop() - getPaddingTop()) < 2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When disabled, the parent's interception is left untouched.
        if (!touchModeEnabled) {
            return super.dispatchTouchEvent(event);
        }
        // The top state is sampled only on DOWN, so reaching the top mid-gesture does not release
        // the parent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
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
            // Once released, every later move in this gesture is left to the parent.
            if (!handleSelf) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            // Pulling down while at the top: hand the rest of the gesture to the parent
            if (atTop && event.getRawY() - downY > 2.0F) {
                handleSelf = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        // DOWN and kept moves forbid interception. UP and CANCEL pass the current flag too.
        getParent().requestDisallowInterceptTouchEvent(handleSelf);
        return super.dispatchTouchEvent(event);
    }

    public void setTouchMode(boolean touchModeEnabled) {
        this.touchModeEnabled = touchModeEnabled;
    }

    public CustRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
