/*
 * Binds the three views of ConstructFragment by resource id into its package-private fields, and
 * sets them back to null on unbind. After that, the fragment's null checks on mSwipeRefresh and
 * layoutNoNetWork take effect.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ConstructFragment_ViewBinding implements Unbinder
{
    private ConstructFragment target;

    @UiThread
    public ConstructFragment_ViewBinding(ConstructFragment target, View source)
    {
        this.target = target;

        // A missing id or a view of another type makes this required lookup fail, and the error
        // names the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id
                .recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh,
                "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.layoutNoNetWork = Utils.findRequiredViewAsType(source,
                R.id.layout_no_network, "field 'layoutNoNetWork'", FrameLayout
                        .class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ConstructFragment target = this.target;
        // A second unbind throws, because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.layoutNoNetWork = null;
    }
}
