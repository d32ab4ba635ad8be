/*
 * Connects a SearchTotalHolder's single number text view to the view with id ptv_num inside the
 * source, and releases it on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierDetailProductListAdapter$SearchTotalHolder_ViewBinding implements Unbinder {
  private SupplierDetailProductListAdapter.SearchTotalHolder target;

  @UiThread
  public SupplierDetailProductListAdapter$SearchTotalHolder_ViewBinding(
      SupplierDetailProductListAdapter.SearchTotalHolder target, View source) {
    this.target = target;

    target.mPtvNum = Utils.findRequiredViewAsType(source, R.id.ptv_num, "field 'mPtvNum'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailProductListAdapter.SearchTotalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the field is cleared, so this binding stops referencing the holder,
    // and any further unbind call throws.
    this.target = null;

    target.mPtvNum = null;
  }
}
