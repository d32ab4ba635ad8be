/*
 * Looks up the new-in row's grid layout by id for a NewInHolder and, on unbind, clears it and the
 * stored target; a second unbind throws IllegalStateException.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SupplierChannelRecyclerAdapter$NewInHolder_ViewBinding implements Unbinder {
  private SupplierChannelRecyclerAdapter.NewInHolder target;

  @UiThread
  public SupplierChannelRecyclerAdapter$NewInHolder_ViewBinding(
      SupplierChannelRecyclerAdapter.NewInHolder target, View source) {
    this.target = target;

    // Throws, naming gridLayout, if the row has no such id or the view is not a GridLayout.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChannelRecyclerAdapter.NewInHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridLayout = null;
  }
}
