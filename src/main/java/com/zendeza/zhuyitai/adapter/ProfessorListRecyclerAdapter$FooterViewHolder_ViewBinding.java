/*
 * Fills the footer holder's loading view from the inflated footer layout and clears it again on
 * unbind. The lookup fails if the id is missing or the view has another type, and unbind may run
 * only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ProfessorListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private ProfessorListRecyclerAdapter.FooterViewHolder target;

    @UiThread
    public ProfessorListRecyclerAdapter$FooterViewHolder_ViewBinding(ProfessorListRecyclerAdapter.FooterViewHolder target, View source) {
        this.target = target;

        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfessorListRecyclerAdapter.FooterViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
    }
}
