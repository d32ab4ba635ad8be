/*
 * Binds the four views of Construct2TabListFragment by resource id into its package-private
 * fields, and clears them again on unbind. The constructor needs the inflated layout as source.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class Construct2TabListFragment_ViewBinding implements Unbinder
{
    private Construct2TabListFragment target;

    @UiThread
    public Construct2TabListFragment_ViewBinding(Construct2TabListFragment target, View source)
    {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes the binding fail,
        // and the field name string appears in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.ptvNoStart = Utils.findRequiredViewAsType(source, R.id.ptv_no_start, "field 'ptvNoStart'", PFLightTextView.class);
        target.mPtvNoData = Utils.findRequiredViewAsType(source,
                R.id.ptv_no_data, "field 'mPtvNoData'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        Construct2TabListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.ptvNoStart = null;
        target.mPtvNoData = null;
    }
}
