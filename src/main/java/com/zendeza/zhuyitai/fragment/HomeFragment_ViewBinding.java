/*
 * Looks up eight views in a HomeFragment's inflated layout by resource id and stores them in that
 * fragment's fields, then clears them again in unbind. The constructor must run with the
 * fragment's root view before any of those fields is read. unbind may run once only: a second call
 * finds the target already cleared and throws.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so the fields can be cleared; null afterwards marks the binding as spent.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is absent from the
        // layout or the view has another type, so a layout missing one of these ids fails here
        // rather than at first use.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
        target.imageMessage = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'imageMessage'", ImageView.class);
        target.layoutNoNetWork = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'layoutNoNetWork'", FrameLayout.class);
        target.layoutYearReport = Utils.findRequiredViewAsType(source, R.id.layout_year_report, "field 'layoutYearReport'", FrameLayout.class);
        target.imageReport = Utils.findRequiredViewAsType(source, R.id.image_report, "field 'imageReport'", ImageView.class);
        target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call reaches the exception
        // above.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.redPoint = null;
        target.imageMessage = null;
        target.layoutNoNetWork = null;
        target.layoutYearReport = null;
        target.imageReport = null;
        target.imageClose = null;
    }
}
