/*
 * Binds the loading LinearLayout of a MeetingHelpTagListAdapter footer row and clears it in
 * unbind(). It targets this adapter's own FooterViewHolder, which ButterKnife.bind finds by this
 * class name.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingHelpTagListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private MeetingHelpTagListAdapter.FooterViewHolder target;

    @UiThread
    public MeetingHelpTagListAdapter$FooterViewHolder_ViewBinding(MeetingHelpTagListAdapter.FooterViewHolder target,
                                                                  View source) {
        this.target = target;

        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeetingHelpTagListAdapter.FooterViewHolder target = this.target;
        // Calling unbind() after target has been cleared throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
    }
}
