/*
 * Fills the head image and three text fields of a GuestAdapter.ViewHolder from views in a guest
 * page, and sets them back to null on unbind.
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

public class GuestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuestAdapter.ViewHolder target;

  @UiThread
  public GuestAdapter$ViewHolder_ViewBinding(GuestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws straight away if the id is missing or the view has another type: here a
    // SimpleDraweeView, and below a PFLightTextView.
    target.mSdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_head, "field 'mSdvHead'", SimpleDraweeView.class);
    target.mPtvExpertName = Utils.findRequiredViewAsType(source, R.id.ptv_expert_name, "field 'mPtvExpertName'", PFLightTextView.class);
    target.mPtvExpertPosition = Utils.findRequiredViewAsType(source, R.id.ptv_expert_position, "field 'mPtvExpertPosition'", PFLightTextView.class);
    target.mPtvExpertUnit = Utils.findRequiredViewAsType(source, R.id.ptv_expert_unit, "field 'mPtvExpertUnit'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestAdapter.ViewHolder target = this.target;
    // target also serves as the bound flag: after the first unbind it is null, so calling unbind
    // again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvHead = null;
    target.mPtvExpertName = null;
    target.mPtvExpertPosition = null;
    target.mPtvExpertUnit = null;
  }
}
