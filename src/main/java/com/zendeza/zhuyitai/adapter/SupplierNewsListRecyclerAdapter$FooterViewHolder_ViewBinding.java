/*
 * Attaches the footer holder's loading layout, looked up by id in the inflated footer view, and
 * detaches it again. The constructor fills the holder's field at once; unbind nulls both the
 * stored holder and that field, so it can run only once per binding.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SupplierNewsListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SupplierNewsListRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public SupplierNewsListRecyclerAdapter$FooterViewHolder_ViewBinding(SupplierNewsListRecyclerAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierNewsListRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
