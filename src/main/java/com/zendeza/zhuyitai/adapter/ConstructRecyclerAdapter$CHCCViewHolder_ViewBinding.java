/*
 * Finds the announcement row's more link and announcement container in the row view and stores
 * them in the holder; unbind nulls both fields and the target. A missing id or a view of the wrong
 * class throws at construction.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ConstructRecyclerAdapter$CHCCViewHolder_ViewBinding implements Unbinder {
    private ConstructRecyclerAdapter.CHCCViewHolder target;

    @UiThread
    public ConstructRecyclerAdapter$CHCCViewHolder_ViewBinding(ConstructRecyclerAdapter.CHCCViewHolder target, View source) {
        this.target = target;

        target.ptvMore = Utils.findRequiredViewAsType(source, R.id.ptv_more, "field 'ptvMore'", PFLightTextView.class);
        target.llChccAnnouncement = Utils.findRequiredViewAsType(source, R.id.ll_chcc_announcement, "field 'llChccAnnouncement'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstructRecyclerAdapter.CHCCViewHolder target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptvMore = null;
        target.llChccAnnouncement = null;
    }
}
