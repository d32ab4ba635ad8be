/*
 * Binds the activity's layout views into its annotated fields by id in the constructor, and nulls
 * them all again in unbind.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

public class RoomPlanDetailActivity_ViewBinding implements Unbinder {
    private RoomPlanDetailActivity target;
    @UiThread
    public RoomPlanDetailActivity_ViewBinding(RoomPlanDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public RoomPlanDetailActivity_ViewBinding(RoomPlanDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if a view with the id is missing or of another type, and
        // its error names the quoted field.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", TouchViewPager.class);
        target.colorLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'colorLine'", ImageView.class);
        target.mPtvBuyMember = Utils.findRequiredViewAsType(source, R.id.ptv_buy_member, "field 'mPtvBuyMember'", PFLightTextView.class);
        target.mLlNoMember = Utils.findRequiredViewAsType(source, R.id.ll_no_member, "field 'mLlNoMember'", LinearLayout.class);
        target.mFlNoBuy = Utils.findRequiredViewAsType(source, R.id.fl_no_buy, "field 'mFlNoBuy'", FrameLayout.class);
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", FrameLayout.class);
        target.mLayoutNoNetwork = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'", FrameLayout.class);
        target.mPtvBuyRoomplan = Utils.findRequiredViewAsType(source, R.id.ptv_buy_roomplan, "field 'mPtvBuyRoomplan'", PFLightTextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", PFLightTextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        RoomPlanDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target and every view field stops the activity from holding the views after
        // unbind.
        this.target = null;
        target.tabs = null;
        target.appbar = null;
        target.viewpagerTab = null;
        target.colorLine = null;
        target.mPtvBuyMember = null;
        target.mLlNoMember = null;
        target.mFlNoBuy = null;
        target.mLayoutLoading = null;
        target.mLayoutNoNetwork = null;
        target.mPtvBuyRoomplan = null;
        target.toolbarTitle = null;
    }
}
