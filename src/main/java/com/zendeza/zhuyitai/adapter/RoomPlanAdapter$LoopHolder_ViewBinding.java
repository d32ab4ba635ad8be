/*
 * Binds a LoopHolder's ConvenientBanner and header image from its item view and clears both on
 * unbind, which releases the holder's references to the views.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class RoomPlanAdapter$LoopHolder_ViewBinding implements Unbinder {
  private RoomPlanAdapter.LoopHolder target;

  @UiThread
  public RoomPlanAdapter$LoopHolder_ViewBinding(RoomPlanAdapter.LoopHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view fails here, with the quoted
    // field name in the error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.sdv_new_roomplan, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanAdapter.LoopHolder target = this.target;
    // Clearing target before the fields makes this binding usable for one unbind only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.imageAd = null;
  }
}
