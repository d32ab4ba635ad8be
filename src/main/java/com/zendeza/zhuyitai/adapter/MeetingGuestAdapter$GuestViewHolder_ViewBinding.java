/*
 * Binds the eight views of a guest search card to the fields of
 * MeetingGuestAdapter.GuestViewHolder, and releases them again. The holder's constructor triggers
 * the lookup through ButterKnife.bind, and unbind reverses it only once per binding.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.DashLineView;

public class MeetingGuestAdapter$GuestViewHolder_ViewBinding implements Unbinder {
  private MeetingGuestAdapter.GuestViewHolder target;

  @UiThread
  public MeetingGuestAdapter$GuestViewHolder_ViewBinding(MeetingGuestAdapter.GuestViewHolder target,
      View source) {
    // Kept so unbind can tell whether the bindings are still live.
    this.target = target;

    // Each lookup throws, naming the field, if the inflated card lacks the id or holds a view of
    // another type, so a layout edit fails at bind time rather than later as a null field.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    target.mSdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_head, "field 'mSdvHead'", SimpleDraweeView.class);
    target.mPftGuestName = Utils.findRequiredViewAsType(source, R.id.pft_guest_name, "field 'mPftGuestName'", PFLightTextView.class);
    target.mPftPost = Utils.findRequiredViewAsType(source, R.id.pft_post, "field 'mPftPost'", PFLightTextView.class);
    target.mPftUnit = Utils.findRequiredViewAsType(source, R.id.pft_unit, "field 'mPftUnit'", PFLightTextView.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", DashLineView.class);
    target.mPtvConference = Utils.findRequiredViewAsType(source, R.id.ptv_conference, "field 'mPtvConference'", PFLightTextView.class);
    target.mPtvDate = Utils.findRequiredViewAsType(source, R.id.ptv_date, "field 'mPtvDate'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingGuestAdapter.GuestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail instead of silently repeating.
    this.target = null;

    // Nulling every field drops the holder's references to the card views.
    target.layoutAll = null;
    target.mSdvHead = null;
    target.mPftGuestName = null;
    target.mPftPost = null;
    target.mPftUnit = null;
    target.mLine = null;
    target.mPtvConference = null;
    target.mPtvDate = null;
  }
}
