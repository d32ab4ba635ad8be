/*
 * Binds the plain supplier row's logo, booth number, supplier name and add-marker layout into a
 * SupplierViewHolder, and nulls them on unbind so the holder no longer references the row. These
 * are the same ids the highlighted row binds.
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
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ConstructListAdapter$SupplierViewHolder_ViewBinding implements Unbinder {
  private ConstructListAdapter.SupplierViewHolder target;

  @UiThread
  public ConstructListAdapter$SupplierViewHolder_ViewBinding(
      ConstructListAdapter.SupplierViewHolder target, View source) {
    this.target = target;

    // A missing or mistyped view makes this lookup throw, naming the field.
    target.sdvLogo = Utils.findRequiredViewAsType(source, R.id.sdv_logo, "field 'sdvLogo'", SimpleDraweeView.class);
    target.ptvBoothNum = Utils.findRequiredViewAsType(source, R.id.ptv_booth_num, "field 'ptvBoothNum'", PFLightTextView.class);
    target.ptvSupplierName = Utils.findRequiredViewAsType(source, R.id.ptv_supplier_name, "field 'ptvSupplierName'", PFLightTextView.class);
    target.llAddZyt = Utils.findRequiredViewAsType(source, R.id.ll_add_zyt, "field 'llAddZyt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructListAdapter.SupplierViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the null check and throws.
    this.target = null;

    target.sdvLogo = null;
    target.ptvBoothNum = null;
    target.ptvSupplierName = null;
    target.llAddZyt = null;
  }
}
