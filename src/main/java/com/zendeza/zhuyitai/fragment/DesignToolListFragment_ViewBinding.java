/*
 * Binds the view fields of DesignToolListFragment: the constructor looks up each view by its id in
 * the source view and assigns it to the matching field of the target, and unbind clears those
 * fields again.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;

public class DesignToolListFragment_ViewBinding implements Unbinder {
    private DesignToolListFragment target;

    @UiThread
    public DesignToolListFragment_ViewBinding(DesignToolListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong type, naming the
        // field in the message.
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.fabFilter = Utils.findRequiredViewAsType(source, R.id.fab_filter, "field 'fabFilter'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'", RecyclerView.class);
        target.layoutNoInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_info, "field 'layoutNoInfo'", FrameLayout.class);
        target.textNoInfo = Utils.findRequiredViewAsType(source, R.id.text_no_info, "field 'textNoInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DesignToolListFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fab = null;
        target.fabFilter = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.layoutNoInfo = null;
        target.textNoInfo = null;
    }
}
