/*
 * Assigns RoomPlanStandardFragment's four annotated view fields from the given root. Each view is
 * looked up by id and must exist with the expected type, or the lookup fails. unbind sets the
 * fields back to null and clears the stored target, so the fragment keeps no views after its view
 * is destroyed.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanStandardFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; being null marks the bindings as already released.
     */
    private RoomPlanStandardFragment target;

    @UiThread
    public RoomPlanStandardFragment_ViewBinding(RoomPlanStandardFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.ptvNextStep = Utils.findRequiredViewAsType(source, R.id.ptv_next_step, "field 'ptvNextStep'", PFLightTextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomPlanStandardFragment target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.ptvNextStep = null;
        target.llNoData = null;

    }
}
