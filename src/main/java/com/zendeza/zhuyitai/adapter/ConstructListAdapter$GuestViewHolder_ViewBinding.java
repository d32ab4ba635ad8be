/*
 * Fills a GuestViewHolder's eight view fields from the row view by id: avatar, name, post, unit,
 * dashed line, conference, date and look-guest text. Unbind clears all eight. The adapter's guest
 * branch reads these fields when binding a row, and the holder's constructor runs this binding
 * before any bind call reaches it.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.DashLineView;

public class ConstructListAdapter$GuestViewHolder_ViewBinding implements Unbinder {
  private ConstructListAdapter.GuestViewHolder target;

  @UiThread
  public ConstructListAdapter$GuestViewHolder_ViewBinding(ConstructListAdapter.GuestViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the inflated layout makes this constructor throw, naming the field in
    // the message.
    target.mSdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_head, "field 'mSdvHead'", SimpleDraweeView.class);
    target.mPftGuestName = Utils.findRequiredViewAsType(source, R.id.pft_guest_name, "field 'mPftGuestName'", PFLightTextView.class);
    target.mPftPost = Utils.findRequiredViewAsType(source, R.id.pft_post, "field 'mPftPost'", PFLightTextView.class);
    target.mPftUnit = Utils.findRequiredViewAsType(source, R.id.pft_unit, "field 'mPftUnit'", PFLightTextView.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", DashLineView.class);
    target.mPtvConference = Utils.findRequiredViewAsType(source, R.id.ptv_conference, "field 'mPtvConference'", PFLightTextView.class);
    target.mPtvDate = Utils.findRequiredViewAsType(source, R.id.ptv_date, "field 'mPtvDate'", PFLightTextView.class);
    target.mPtvLookGuest = Utils.findRequiredViewAsType(source, R.id.ptv_look_guest, "field 'mPtvLookGuest'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructListAdapter.GuestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target here makes the binding single-use: a later unbind throws
    // IllegalStateException.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must be cleared
    // here as well.
    target.mSdvHead = null;
    target.mPftGuestName = null;
    target.mPftPost = null;
    target.mPftUnit = null;
    target.mLine = null;
    target.mPtvConference = null;
    target.mPtvDate = null;
    target.mPtvLookGuest = null;
  }
}
