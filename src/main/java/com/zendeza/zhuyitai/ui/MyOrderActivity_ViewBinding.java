/*
 * Binds MyOrderActivity's views from a view tree and releases them again. The constructor looks up
 * the tab strip, pager and toolbar title, failing if any is missing or of the wrong type, and
 * routes debounced title clicks to the activity's onClick; unbind reverses each of these steps.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    private View toolbarTitleView;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tabsOrder = Utils.findRequiredViewAsType(source, R.id.tabs_order, "field 'tabsOrder'", SlidingTabLayout.class);
        target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
        target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", PFLightTextView.class);
        // Kept so unbind can still remove the click listener after the activity's field is nulled.
        toolbarTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabsOrder = null;
        target.viewpagerTab = null;
        target.toolbarTitle = null;

        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;
    }
}
