/*
 * Connects a FooterViewHolder's loading layout to the view with id loading in the source, and
 * nulls it on unbind. The adapter reads this field to show or hide the footer's loading indicator,
 * so it holds a view only between construction and unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SupplierListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SupplierListRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public SupplierListRecyclerAdapter$FooterViewHolder_ViewBinding(
      SupplierListRecyclerAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierListRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
