/*
 * Binds the supplier list container and the apply image of a
 * HomeRecyclerAdapter.NewSupplierHolder, and unbind sets both fields back to null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class HomeRecyclerAdapter$NewSupplierHolder_ViewBinding implements Unbinder {
  private HomeRecyclerAdapter.NewSupplierHolder target;

  @UiThread
  public HomeRecyclerAdapter$NewSupplierHolder_ViewBinding(
      HomeRecyclerAdapter.NewSupplierHolder target, View source) {
    // Stored so unbind can reach the same holder later; @UiThread marks the constructor for the
    // main thread, where the view lookups run.
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    target.sdvBecomeSupplier = Utils.findRequiredViewAsType(source, R.id.sdv_become_supplier, "field 'sdvBecomeSupplier'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.NewSupplierHolder target = this.target;
    // A null target means unbind already ran, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.sdvBecomeSupplier = null;
  }
}
