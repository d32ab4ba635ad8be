/*
 * Looks up the success screen's title, button, description, image and two spacer views by id and
 * assigns them to the activity, then sets them back to null on unbind.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanSuccessActivity_ViewBinding implements Unbinder {
  private RoomPlanSuccessActivity target;

  @UiThread
  public RoomPlanSuccessActivity_ViewBinding(RoomPlanSuccessActivity target) {
    // Lookups run against the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomPlanSuccessActivity_ViewBinding(RoomPlanSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the view is missing or has
    // another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", PFLightTextView.class);
    target.ptvNextStep = Utils.findRequiredViewAsType(source, R.id.ptv_next_step, "field 'ptvNextStep'", PFLightTextView.class);
    target.ptvDesc = Utils.findRequiredViewAsType(source, R.id.ptv_desc, "field 'ptvDesc'", PFLightTextView.class);
    target.sdvMember = Utils.findRequiredViewAsType(source, R.id.sdv_member, "field 'sdvMember'", SimpleDraweeView.class);
    target.space14 = Utils.findRequiredViewAsType(source, R.id.space_14, "field 'space14'", Space.class);
    target.space52 = Utils.findRequiredViewAsType(source, R.id.space_52, "field 'space52'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanSuccessActivity target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each bound field on the old target back to null.
    target.toolbarTitle = null;
    target.ptvNextStep = null;
    target.ptvDesc = null;
    target.sdvMember = null;
    target.space14 = null;
    target.space52 = null;
  }
}
