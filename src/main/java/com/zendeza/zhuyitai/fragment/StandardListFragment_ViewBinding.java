/*
 * Connects StandardListFragment's five @BindView fields to views found by id under the given root,
 * and clears them in unbind. findRequiredViewAsType fails when an id is missing or its view has
 * another type, so the layout must hold all five.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;

public class StandardListFragment_ViewBinding implements Unbinder
{
    private StandardListFragment target;

    @UiThread
    public StandardListFragment_ViewBinding(StandardListFragment target, View source)
    {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", FrameLayout.class);
        target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        StandardListFragment target = this.target;
        // A second unbind throws here. target is set to null before the fields are cleared, which
        // is how a repeated call is detected.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.fab = null;
        target.layoutNoData = null;
        target.textNoData = null;
    }
}
