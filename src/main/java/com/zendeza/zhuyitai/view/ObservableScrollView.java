/*
 * AutoNestedScrollView that reports each scroll position change, with the new and old offsets, to
 * one optional listener.
 */
package com.zendeza.zhuyitai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoNestedScrollView;

public class ObservableScrollView extends AutoNestedScrollView {

    public interface ScrollListener {
        void onScroll(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollListener scrollListener = null;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        // Runs after the superclass has handled the change; with no listener set nothing is
        // reported.
        if (scrollListener != null) {
            scrollListener.onScroll(this, x, y, oldX, oldY);
        }

    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
