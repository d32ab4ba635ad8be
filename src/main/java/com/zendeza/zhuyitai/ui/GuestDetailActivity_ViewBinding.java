/*
 * Fills GuestDetailActivity's six view fields by looking each one up by id in a source view and
 * checking its type, and sets all six back to null on unbind.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class GuestDetailActivity_ViewBinding implements Unbinder {
  private GuestDetailActivity target;

  @UiThread
  public GuestDetailActivity_ViewBinding(GuestDetailActivity target) {
    // Uses the window's decor view as the source, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestDetailActivity_ViewBinding(GuestDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so a layout that lacks any of these ids cannot bind.
    target.mSdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_head, "field 'mSdvHead'", SimpleDraweeView.class);
    target.mPftGuestName = Utils.findRequiredViewAsType(source, R.id.pft_guest_name, "field 'mPftGuestName'", PFLightTextView.class);
    target.mPtvPostUnit = Utils.findRequiredViewAsType(source, R.id.ptv_post_unit, "field 'mPtvPostUnit'", PFLightTextView.class);
    target.mIvExpert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'mIvExpert'", ImageView.class);
    target.mPftExpertInfo = Utils.findRequiredViewAsType(source, R.id.pft_expert_info, "field 'mPftExpertInfo'", PFLightTextView.class);
    target.mLlConference = Utils.findRequiredViewAsType(source, R.id.ll_conference, "field 'mLlConference'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvHead = null;
    target.mPftGuestName = null;
    target.mPtvPostUnit = null;
    target.mIvExpert = null;
    target.mPftExpertInfo = null;
    target.mLlConference = null;
  }
}
