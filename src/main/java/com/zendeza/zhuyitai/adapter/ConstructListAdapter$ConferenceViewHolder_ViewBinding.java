/*
 * Looks up the five views of a conference row by id in the source view and stores them into the
 * ConferenceViewHolder's fields. Unbind reverses this by nulling the same fields and dropping the
 * target.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ConstructListAdapter$ConferenceViewHolder_ViewBinding implements Unbinder {
  private ConstructListAdapter.ConferenceViewHolder target;

  @UiThread
  public ConstructListAdapter$ConferenceViewHolder_ViewBinding(
      ConstructListAdapter.ConferenceViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the inflated
    // layout or the view has another type, so the layout must contain all five ids.
    target.mPtvMeetingTitle = Utils.findRequiredViewAsType(source, R.id.ptv_meeting_title, "field 'mPtvMeetingTitle'", PFLightTextView.class);
    target.mIvAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'mIvAttention'", ImageView.class);
    target.mPtvGuestName = Utils.findRequiredViewAsType(source, R.id.ptv_guest_name, "field 'mPtvGuestName'", PFLightTextView.class);
    target.mPtvDate = Utils.findRequiredViewAsType(source, R.id.ptv_date, "field 'mPtvDate'", PFLightTextView.class);
    target.mPtvPosition = Utils.findRequiredViewAsType(source, R.id.ptv_position, "field 'mPtvPosition'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructListAdapter.ConferenceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mPtvMeetingTitle = null;
    target.mIvAttention = null;
    target.mPtvGuestName = null;
    target.mPtvDate = null;
    target.mPtvPosition = null;
  }
}
