/*
 * Connects a ProductHolder's image and name fields to child views of the source view by id, and
 * clears them again on unbind. The constructor fills the fields, and unbind may run once, after
 * which target is null.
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

public class SupplierDetailProductListAdapter$ProductHolder_ViewBinding implements Unbinder {
  private SupplierDetailProductListAdapter.ProductHolder target;

  @UiThread
  public SupplierDetailProductListAdapter$ProductHolder_ViewBinding(
      SupplierDetailProductListAdapter.ProductHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another class, so a
    // layout mismatch fails at bind time rather than later.
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailProductListAdapter.ProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProduct = null;
    target.textName = null;
  }
}
