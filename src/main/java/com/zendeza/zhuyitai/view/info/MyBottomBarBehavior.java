/*
 * Moves a bottom bar inside a CoordinatorLayout down by the same distance that a sibling view's
 * top has moved away from zero.
 */
package com.zendeza.zhuyitai.view.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zendeza.zhuyitai.util.LogUtils;

public class MyBottomBarBehavior extends CoordinatorLayout.Behavior<View> {

    public MyBottomBarBehavior(Context context, AttributeSet atts) {
        super(context, atts);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Returning true for every sibling makes any sibling's change call onDependentViewChanged.
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: a sibling scrolled up to top = -120 gives a translation of 120 px, pushing the
        // bar down. Returning true tells the layout that the child changed.
        float distY = Math.abs(dependency.getTop());
        LogUtils.logLong("depend " + dependency.getTop());
        child.setTranslationY(distY);
        return true;
    }
}
