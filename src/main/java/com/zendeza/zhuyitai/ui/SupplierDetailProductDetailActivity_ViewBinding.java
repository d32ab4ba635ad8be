/*
 * Puts the product text view of SupplierDetailProductDetailActivity into its textProduct field and
 * clears that field again later. The one-argument constructor searches the activity's window decor
 * view, the two-argument one any root it is given, and unbind may run only once per binding.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierDetailProductDetailActivity_ViewBinding implements Unbinder {
  private SupplierDetailProductDetailActivity target;

  @UiThread
  public SupplierDetailProductDetailActivity_ViewBinding(
      SupplierDetailProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDetailProductDetailActivity_ViewBinding(SupplierDetailProductDetailActivity target,
      View source) {
    this.target = target;

    target.textProduct = Utils.findRequiredViewAsType(source, R.id.text_product, "field 'textProduct'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailProductDetailActivity target = this.target;
    // A second unbind finds target already null and fails at once rather than clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textProduct = null;
  }
}
