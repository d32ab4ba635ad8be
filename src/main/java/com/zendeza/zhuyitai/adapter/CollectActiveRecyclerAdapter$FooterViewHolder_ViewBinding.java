/*
 * Binds the footer holder's loading layout from the row view by id, and clears it on unbind. A
 * second unbind throws because target is already null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class CollectActiveRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private CollectActiveRecyclerAdapter.FooterViewHolder target;

    @UiThread
    public CollectActiveRecyclerAdapter$FooterViewHolder_ViewBinding(CollectActiveRecyclerAdapter.FooterViewHolder target, View source) {
        this.target = target;

        // The lookup fails if R.id.loading is missing from the footer layout or is not a
        // LinearLayout, so that layout must keep this id and type.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectActiveRecyclerAdapter.FooterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loading = null;
    }
}
