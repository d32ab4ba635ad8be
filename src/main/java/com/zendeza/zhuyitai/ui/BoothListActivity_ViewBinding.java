/*
 * Butter Knife view binding for BoothListActivity: it finds the list and swipe-refresh views by id
 * and stores them in the activity's fields. unbind clears those fields again.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class BoothListActivity_ViewBinding implements Unbinder {
    private BoothListActivity target;


    @UiThread
    public BoothListActivity_ViewBinding(BoothListActivity target) {
        // With no root given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoothListActivity_ViewBinding(BoothListActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BoothListActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
