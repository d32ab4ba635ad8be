/*
 * Connects SupplierInfoFragment's six text-view fields to the views in a given layout and clears
 * them again. The constructor looks up each id in the source view and assigns it to the matching
 * field. unbind nulls every field and can run only once.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierInfoFragment_ViewBinding implements Unbinder {
  private SupplierInfoFragment target;

  @UiThread
  public SupplierInfoFragment_ViewBinding(SupplierInfoFragment target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from source or has the wrong view type, the
    // call throws instead of leaving the field null.
    target.mPtvFoundingTime = Utils.findRequiredViewAsType(source, R.id.ptv_founding_time, "field 'mPtvFoundingTime'", PFLightTextView.class);
    target.mPtvLocation = Utils.findRequiredViewAsType(source, R.id.ptv_location, "field 'mPtvLocation'", PFLightTextView.class);
    target.mPtvType = Utils.findRequiredViewAsType(source, R.id.ptv_type, "field 'mPtvType'", PFLightTextView.class);
    target.mPtvRegisterMoney = Utils.findRequiredViewAsType(source, R.id.ptv_register_money, "field 'mPtvRegisterMoney'", PFLightTextView.class);
    target.mPtvAddress = Utils.findRequiredViewAsType(source, R.id.ptv_address, "field 'mPtvAddress'", PFLightTextView.class);
    target.mPtvInfo = Utils.findRequiredViewAsType(source, R.id.ptv_info, "field 'mPtvInfo'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierInfoFragment target = this.target;
    // The target is cleared on the next line, so a second unbind call fails here rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtvFoundingTime = null;
    target.mPtvLocation = null;
    target.mPtvType = null;
    target.mPtvRegisterMoney = null;
    target.mPtvAddress = null;
    target.mPtvInfo = null;
  }
}
