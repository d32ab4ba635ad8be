/*
 * Binds the question row's pftTitle, a PFLightTextView with id pft_title, into a
 * MeetingHelpViewHolder and clears it on unbind(). ButterKnife.bind in the holder's constructor
 * resolves this class by name.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MeetingHelpAdapter$MeetingHelpViewHolder_ViewBinding implements Unbinder {
    private MeetingHelpAdapter.MeetingHelpViewHolder target;

    @UiThread
    public MeetingHelpAdapter$MeetingHelpViewHolder_ViewBinding(MeetingHelpAdapter.MeetingHelpViewHolder target,
                                                                View source) {
        this.target = target;

        target.pftTitle = Utils.findRequiredViewAsType(source, R.id.pft_title, "field 'pftTitle'", PFLightTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeetingHelpAdapter.MeetingHelpViewHolder target = this.target;
        // Guards against a second unbind(): target is nulled below, so calling again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pftTitle = null;
    }
}
