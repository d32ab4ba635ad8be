/*
 * Fills a room plan holder's four view fields (image, buy-state icon, title and source text) by id
 * lookup in the item view, and on unbind drops the holder and nulls each field.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanListAdapter$RoomPlanHolder_ViewBinding implements Unbinder {
  private RoomPlanListAdapter.RoomPlanHolder target;

  @UiThread
  public RoomPlanListAdapter$RoomPlanHolder_ViewBinding(
      RoomPlanListAdapter.RoomPlanHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from source or the view has
    // another type, so the holder never gets a null view here.
    target.mSdvRoom = Utils.findRequiredViewAsType(source, R.id.sdv_room, "field 'mSdvRoom'", SimpleDraweeView.class);
    target.mIvBuyState = Utils.findRequiredViewAsType(source, R.id.iv_buy_state, "field 'mIvBuyState'", ImageView.class);
    target.mPtvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'mPtvTitle'", PFLightTextView.class);
    target.mPtvSource = Utils.findRequiredViewAsType(source, R.id.ptv_source, "field 'mPtvSource'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanListAdapter.RoomPlanHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvRoom = null;
    target.mIvBuyState = null;
    target.mPtvTitle = null;
    target.mPtvSource = null;
  }
}
