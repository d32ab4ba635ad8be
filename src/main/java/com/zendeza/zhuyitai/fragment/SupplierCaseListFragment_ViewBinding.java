/*
 * Connects SupplierCaseListFragment's recycler_view, layout_no_info and text_no_info fields to
 * views under the given root, and clears them in unbind. Each lookup fails if its id is missing or
 * the view has another type.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SupplierCaseListFragment_ViewBinding implements Unbinder
{
    private SupplierCaseListFragment target;

    @UiThread
    public SupplierCaseListFragment_ViewBinding(SupplierCaseListFragment target, View source)
    {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.layoutNoInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_info, "field 'layoutNoInfo'", FrameLayout.class);
        target.textNoInfo = Utils.findRequiredViewAsType(source, R.id.text_no_info, "field 'textNoInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SupplierCaseListFragment target = this.target;
        // The first unbind set target to null, so a second call throws before any field is
        // touched.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.layoutNoInfo = null;
        target.textNoInfo = null;
    }
}
