/*
 * Links a FooterViewHolder's loading field to its container in the inflated row, and clears that
 * link again on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingDetailAdapter$FooterViewHolder_ViewBinding implements Unbinder {

    private MeetingDetailAdapter.FooterViewHolder target;

    @UiThread
    public MeetingDetailAdapter$FooterViewHolder_ViewBinding(MeetingDetailAdapter.FooterViewHolder target, View source) {
        this.target = target;

        // Throws when the loading view is missing or is not a LinearLayout, so a layout change
        // breaks binding right away.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingDetailAdapter.FooterViewHolder target = this.target;
        // Unbinding twice throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;

    }
}
