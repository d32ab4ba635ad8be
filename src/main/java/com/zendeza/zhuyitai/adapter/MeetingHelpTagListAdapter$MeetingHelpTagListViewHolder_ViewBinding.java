/*
 * Attaches the ptvTitle PFLightTextView, id ptv_title, to a MeetingHelpTagListViewHolder so the
 * adapter can set each row's colored title, and detaches it in unbind().
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MeetingHelpTagListAdapter$MeetingHelpTagListViewHolder_ViewBinding implements Unbinder {
    private MeetingHelpTagListAdapter.MeetingHelpTagListViewHolder target;

    @UiThread
    public MeetingHelpTagListAdapter$MeetingHelpTagListViewHolder_ViewBinding(
            MeetingHelpTagListAdapter.MeetingHelpTagListViewHolder target, View source) {
        this.target = target;

        // Throws when the inflated row has no ptv_title view, or when that view is not a
        // PFLightTextView, so the failure surfaces as soon as the holder is created.
        target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeetingHelpTagListAdapter.MeetingHelpTagListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptvTitle = null;
    }
}
