/*
 * Stores the ll_test LinearLayout that holds the sponsor logo rows into the holder, and throws if
 * the row view has no such view or it has another class. Unbind nulls the field and the target,
 * and a repeat call throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ConstructRecyclerAdapter$SponsorViewHolder_ViewBinding implements Unbinder {
    private ConstructRecyclerAdapter.SponsorViewHolder target;

    @UiThread
    public ConstructRecyclerAdapter$SponsorViewHolder_ViewBinding(ConstructRecyclerAdapter.SponsorViewHolder target, View source) {
        this.target = target;

        target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstructRecyclerAdapter.SponsorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTest = null;
    }
}
