/*
 * Binds and releases the loading view of the footer holder, which the adapter shows and hides as
 * more data arrives.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class DesignToolListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private DesignToolListRecyclerAdapter.FooterViewHolder target;

    @UiThread
    public DesignToolListRecyclerAdapter$FooterViewHolder_ViewBinding(DesignToolListRecyclerAdapter.FooterViewHolder target, View source) {
        this.target = target;

        // The loading view must exist in the row layout as a LinearLayout, or the lookup throws.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DesignToolListRecyclerAdapter.FooterViewHolder target = this.target;
        // The target is nulled before the field, so a second unbind throws rather than silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
    }
}
