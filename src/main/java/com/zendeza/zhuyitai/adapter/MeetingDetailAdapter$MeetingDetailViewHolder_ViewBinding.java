/*
 * Binds the six views of one topic row to a MeetingDetailViewHolder: the title, the start and end
 * times, the guest container, the follow icon and the divider. It releases them again on unbind.
 * The adapter expects all of them to be set before each bind, when it fills the row and attaches
 * click handlers.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MeetingDetailAdapter$MeetingDetailViewHolder_ViewBinding implements Unbinder {

    private MeetingDetailAdapter.MeetingDetailViewHolder target;

    @UiThread
    public MeetingDetailAdapter$MeetingDetailViewHolder_ViewBinding(MeetingDetailAdapter.MeetingDetailViewHolder target, View source) {
        this.target = target;

        // Every lookup throws on a missing id or a mismatched view type, so renaming an id in the
        // topic layout breaks row creation.
        target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
        target.ptvStartTime = Utils.findRequiredViewAsType(source, R.id.ptv_start_time, "field 'ptvStartTime'", PFLightTextView.class);
        target.ptvEndTime = Utils.findRequiredViewAsType(source, R.id.ptv_end_time, "field 'ptvEndTime'", PFLightTextView.class);
        target.llGuest = Utils.findRequiredViewAsType(source, R.id.ll_guest, "field 'llGuest'", LinearLayout.class);
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingDetailAdapter.MeetingDetailViewHolder target = this.target;
        // A null target means unbind has already run, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptvTitle = null;
        target.ptvStartTime = null;
        target.ptvEndTime = null;
        target.llGuest = null;
        target.ivAttention = null;
        target.line = null;

    }
}
