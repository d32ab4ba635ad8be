/*
 * Attaches SupplierClassifyRightFragment's RecyclerView from its layout by id and clears it again
 * on unbind. The lookup fails if the id is missing or is not a RecyclerView.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SupplierClassifyRightFragment_ViewBinding implements Unbinder {
  private SupplierClassifyRightFragment target;

  @UiThread
  public SupplierClassifyRightFragment_ViewBinding(SupplierClassifyRightFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierClassifyRightFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
