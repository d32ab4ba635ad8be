/*
 * Binds the footer holder's loading layout from the row view by id, and nulls it on unbind. A
 * second unbind throws because target is already cleared.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class CollectServiceRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private CollectServiceRecyclerAdapter.FooterViewHolder target;

    @UiThread
    public CollectServiceRecyclerAdapter$FooterViewHolder_ViewBinding(CollectServiceRecyclerAdapter.FooterViewHolder target, View source) {
        this.target = target;

        // The lookup fails if R.id.loading is absent from the footer layout or is not a
        // LinearLayout, so the layout must keep both.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectServiceRecyclerAdapter.FooterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loading = null;
    }
}
