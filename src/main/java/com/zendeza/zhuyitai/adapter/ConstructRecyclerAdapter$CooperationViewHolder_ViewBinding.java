/*
 * Stores the ll_test2 LinearLayout of the cooperation row in the holder when the binding is built,
 * and nulls it and the target on unbind; a second unbind throws. A missing or differently typed
 * view makes the lookup throw.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ConstructRecyclerAdapter$CooperationViewHolder_ViewBinding implements Unbinder {
    private ConstructRecyclerAdapter.CooperationViewHolder target;

    @UiThread
    public ConstructRecyclerAdapter$CooperationViewHolder_ViewBinding(ConstructRecyclerAdapter.CooperationViewHolder target, View source) {
        this.target = target;

        target.llTest2 = Utils.findRequiredViewAsType(source, R.id.ll_test2, "field 'llTest2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstructRecyclerAdapter.CooperationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTest2 = null;
    }
}
