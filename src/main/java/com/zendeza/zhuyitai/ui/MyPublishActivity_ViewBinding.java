/*
 * Connects MyPublishActivity's view fields to views in a tree and clears them again. The
 * constructor requires the action menu view, tab strip and pager to be present with the expected
 * types, and unbind nulls all three; no listeners are attached.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class MyPublishActivity_ViewBinding implements Unbinder {
    private MyPublishActivity target;

    @UiThread
    public MyPublishActivity_ViewBinding(MyPublishActivity target) {
        // The single-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPublishActivity_ViewBinding(MyPublishActivity target, View source) {
        this.target = target;

        target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
        target.tabsPublish = Utils.findRequiredViewAsType(source, R.id.tabs_publish, "field 'tabsPublish'", SlidingTabLayout.class);
        target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPublishActivity target = this.target;
        // Unbinding twice throws because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionMenuView = null;
        target.tabsPublish = null;
        target.viewpagerTab = null;
    }
}
