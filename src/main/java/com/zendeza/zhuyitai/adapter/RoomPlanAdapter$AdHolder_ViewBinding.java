/*
 * Looks up the ad image view in a RoomPlanAdapter.AdHolder's item view and assigns it to the
 * holder's imageAd field, then clears that field again on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class RoomPlanAdapter$AdHolder_ViewBinding implements Unbinder {
  private RoomPlanAdapter.AdHolder target;

  @UiThread
  public RoomPlanAdapter$AdHolder_ViewBinding(RoomPlanAdapter.AdHolder target, View source) {
    this.target = target;

    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanAdapter.AdHolder target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;
  }
}
