/*
 * Wires the six image entries of the meeting help header (traffic, register, invoice, forum,
 * feedback and help) from one header view into a MeetingHelpHeaderViewHolder, and unbind()
 * releases them. MeetingHelpAdapter attaches click listeners to these fields on every bind, so all
 * six are set when the holder is created.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingHelpAdapter$MeetingHelpHeaderViewHolder_ViewBinding implements Unbinder {
    private MeetingHelpAdapter.MeetingHelpHeaderViewHolder target;

    @UiThread
    public MeetingHelpAdapter$MeetingHelpHeaderViewHolder_ViewBinding(
            MeetingHelpAdapter.MeetingHelpHeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or is not an ImageView, so the header layout must
        // contain all six.
        target.ivTraffic = Utils.findRequiredViewAsType(source, R.id.iv_traffic, "field 'ivTraffic'", ImageView.class);
        target.ivRegister = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'ivRegister'", ImageView.class);
        target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
        target.ivForum = Utils.findRequiredViewAsType(source, R.id.iv_forum, "field 'ivForum'", ImageView.class);
        target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeetingHelpAdapter.MeetingHelpHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is read into a local and this field is nulled first, so a repeated unbind()
        // throws at the check above rather than clearing twice.
        this.target = null;

        target.ivTraffic = null;
        target.ivRegister = null;
        target.ivInvoice = null;
        target.ivForum = null;
        target.ivFeedback = null;
        target.ivHelp = null;
    }
}
