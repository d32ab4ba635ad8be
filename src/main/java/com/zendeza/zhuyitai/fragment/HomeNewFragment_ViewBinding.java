/*
 * Looks up ten views in a HomeNewFragment's inflated layout by resource id and stores them in the
 * fragment's fields, then clears them in unbind. The constructor must run with the fragment's root
 * view before those fields are read. unbind may be called once only; a second call throws.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class HomeNewFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so the fields can be cleared; null afterwards marks the binding as spent.
     */
    private HomeNewFragment target;

    @UiThread
    public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is missing or the
        // view's type differs. For example, image_logo and image_message must be SimpleDraweeView
        // in the layout, and tab_home must be the SlidingTabLayout type.
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", SimpleDraweeView.class);
        target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
        target.imageMessage = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'imageMessage'", SimpleDraweeView.class);
        target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", SlidingTabLayout.class);
        target.viewPagerHome = Utils.findRequiredViewAsType(source, R.id.view_pager_home, "field 'viewPagerHome'", ViewPager.class);
        target.layoutNoNetWork = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'layoutNoNetWork'", FrameLayout.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
        target.layoutYearReport = Utils.findRequiredViewAsType(source, R.id.layout_year_report, "field 'layoutYearReport'", FrameLayout.class);
        target.imageReport = Utils.findRequiredViewAsType(source, R.id.image_report, "field 'imageReport'", ImageView.class);
        target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later call reach the exception above, before any
        // field is touched.
        this.target = null;

        // After this, the fragment's null checks on layoutNoNetWork and layoutLoading skip those
        // views, while other uses of the bound fields no longer have a view to work on.
        target.imageLogo = null;
        target.redPoint = null;
        target.imageMessage = null;
        target.tabHome = null;
        target.viewPagerHome = null;
        target.layoutNoNetWork = null;
        target.layoutLoading = null;
        target.layoutYearReport = null;
        target.imageReport = null;
        target.imageClose = null;
    }
}
