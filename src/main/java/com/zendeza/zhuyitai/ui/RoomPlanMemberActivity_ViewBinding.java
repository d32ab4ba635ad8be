/*
 * Connects RoomPlanMemberActivity's image and text fields to the views with ids sdv and
 * ptv_member, and throws if either is missing or has a different type. unbind clears both fields.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanMemberActivity_ViewBinding implements Unbinder {
  private RoomPlanMemberActivity target;

  @UiThread
  public RoomPlanMemberActivity_ViewBinding(RoomPlanMemberActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomPlanMemberActivity_ViewBinding(RoomPlanMemberActivity target, View source) {
    this.target = target;

    target.mDv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mDv'", SimpleDraweeView.class);
    target.mPtvMember = Utils.findRequiredViewAsType(source, R.id.ptv_member, "field 'mPtvMember'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanMemberActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDv = null;
    target.mPtvMember = null;
  }
}
