/*
 * Fills the fragment's four view fields from the inflated view in the constructor and sets them
 * back to null in unbind. It keeps the target only so unbind can run once.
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

public class MyOrderListFragment_ViewBinding implements Unbinder
{
    private MyOrderListFragment target;

    @UiThread
    public MyOrderListFragment_ViewBinding(MyOrderListFragment target, View source)
    {
        this.target = target;


        // The quoted description names the field in the error raised when a required view is not
        // found.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.textNoOrder = Utils.findRequiredViewAsType(source, R.id.text_no_order, "field 'textNoOrder'", PFLightTextView.class);
        target.layoutNoOrder = Utils.findRequiredViewAsType(source, R.id.layout_no_order, "field 'layoutNoOrder'", LinearLayout.class);
    }


    @CallSuper
    @Override
    public void unbind()
    {
        MyOrderListFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.textNoOrder = null;
        target.layoutNoOrder = null;
    }
}
