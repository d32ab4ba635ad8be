/*
 * AutoLinearLayout that intercepts every touch event, so its children never receive touches and
 * the events go to this layout's own onTouchEvent.
 */
package com.zendeza.zhuyitai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zhy.autolayout.AutoLinearLayout;

public class NoDispatchLinearLayout extends AutoLinearLayout {
    public NoDispatchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
