/*
 * Binds the list footer holder's loading container from the footer view and clears it on unbind.
 * The constructor throws through ButterKnife if no view with id loading of type LinearLayout is
 * present.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ActiveListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private ActiveListRecyclerAdapter.FooterViewHolder target;

    @UiThread
    public ActiveListRecyclerAdapter$FooterViewHolder_ViewBinding(ActiveListRecyclerAdapter.FooterViewHolder target, View source) {
        this.target = target;

        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveListRecyclerAdapter.FooterViewHolder target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
    }
}
