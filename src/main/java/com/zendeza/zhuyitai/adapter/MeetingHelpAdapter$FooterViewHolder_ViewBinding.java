/*
 * Binds the loading LinearLayout of a MeetingHelpAdapter footer row into its FooterViewHolder and
 * clears it in unbind(). ButterKnife.bind in the holder's constructor locates this class through
 * its name.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingHelpAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private MeetingHelpAdapter.FooterViewHolder target;

    @UiThread
    public MeetingHelpAdapter$FooterViewHolder_ViewBinding(MeetingHelpAdapter.FooterViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a LinearLayout;
        // the quoted text names the field in that error.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeetingHelpAdapter.FooterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
    }
}
