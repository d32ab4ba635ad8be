/*
 * Attaches the view pager and sliding tab strip of a TheirAttentionActivity to its fields by id,
 * throwing if either is missing or mistyped. unbind nulls both fields and throws if called twice.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class TheirAttentionActivity_ViewBinding implements Unbinder {
    private TheirAttentionActivity target;

    @UiThread
    public TheirAttentionActivity_ViewBinding(TheirAttentionActivity target) {
        // Searches the window's decor view, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TheirAttentionActivity_ViewBinding(TheirAttentionActivity target, View source) {
        this.target = target;

        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TheirAttentionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVp = null;
        target.mSlidingTabLayout = null;
    }
}
