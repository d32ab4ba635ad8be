/*
 * Looks up the footer's loading LinearLayout by id and stores it in the footer holder's field,
 * then clears that field on unbind. The constructor fills the field, and unbind may run only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyOtherOrderRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private MyOtherOrderRecyclerAdapter.FooterViewHolder target;

    @UiThread
    public MyOtherOrderRecyclerAdapter$FooterViewHolder_ViewBinding(MyOtherOrderRecyclerAdapter.FooterViewHolder target, View source) {
        this.target = target;

        // Throws at once if the layout has no R.id.loading view or if that view is not a
        // LinearLayout, so the field is set whenever construction succeeds.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOtherOrderRecyclerAdapter.FooterViewHolder target = this.target;
        // Because target is nulled just below, a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
    }
}
