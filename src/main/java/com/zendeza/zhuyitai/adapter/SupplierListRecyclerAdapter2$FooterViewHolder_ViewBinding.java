/*
 * Binds the loading layout of the footer holder when ButterKnife.bind is called on it, and
 * releases that reference again on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SupplierListRecyclerAdapter2$FooterViewHolder_ViewBinding implements Unbinder {
  private SupplierListRecyclerAdapter2.FooterViewHolder target;

  @UiThread
  public SupplierListRecyclerAdapter2$FooterViewHolder_ViewBinding(
      SupplierListRecyclerAdapter2.FooterViewHolder target, View source) {
    this.target = target;

    // The adapter later shows or hides this layout through the holder it keeps, so the field must
    // be set before the first bind finishes.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierListRecyclerAdapter2.FooterViewHolder target = this.target;
    // Clearing target first means a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
