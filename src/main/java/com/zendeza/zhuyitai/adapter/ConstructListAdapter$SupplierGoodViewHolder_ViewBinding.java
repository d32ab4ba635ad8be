/*
 * Binds the highlighted supplier row's logo, booth number, supplier name and add-marker layout
 * into a SupplierGoodViewHolder, and clears them on unbind. Its fields and ids match the plain
 * supplier binding exactly, so the two row kinds differ only in the layout the adapter inflates.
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

public class ConstructListAdapter$SupplierGoodViewHolder_ViewBinding implements Unbinder {
  private ConstructListAdapter.SupplierGoodViewHolder target;

  @UiThread
  public ConstructListAdapter$SupplierGoodViewHolder_ViewBinding(
      ConstructListAdapter.SupplierGoodViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class.
    target.sdvLogo = Utils.findRequiredViewAsType(source, R.id.sdv_logo, "field 'sdvLogo'", SimpleDraweeView.class);
    target.ptvBoothNum = Utils.findRequiredViewAsType(source, R.id.ptv_booth_num, "field 'ptvBoothNum'", PFLightTextView.class);
    target.ptvSupplierName = Utils.findRequiredViewAsType(source, R.id.ptv_supplier_name, "field 'ptvSupplierName'", PFLightTextView.class);
    target.llAddZyt = Utils.findRequiredViewAsType(source, R.id.ll_add_zyt, "field 'llAddZyt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructListAdapter.SupplierGoodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind throws.
    this.target = null;

    target.sdvLogo = null;
    target.ptvBoothNum = null;
    target.ptvSupplierName = null;
    target.llAddZyt = null;
  }
}
