/*
 * Looks up the image, sale badge, title and tag container of a recommendation page by id in its
 * inflated layout and assigns them to the holder's fields, then nulls those fields on unbind.
 */
package com.zendeza.zhuyitai.adapter;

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

public class RoomRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomRecommendAdapter.ViewHolder target;

  @UiThread
  public RoomRecommendAdapter$ViewHolder_ViewBinding(RoomRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails with an
    // exception naming the field.
    target.mSdvRoom = Utils.findRequiredViewAsType(source, R.id.sdv_room, "field 'mSdvRoom'", SimpleDraweeView.class);
    target.mIvBuyState = Utils.findRequiredViewAsType(source, R.id.iv_buy_state, "field 'mIvBuyState'", ImageView.class);
    target.mPtvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'mPtvTitle'", PFLightTextView.class);
    target.mLlTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'mLlTagContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRecommendAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvRoom = null;
    target.mIvBuyState = null;
    target.mPtvTitle = null;
    target.mLlTagContainer = null;
  }
}
