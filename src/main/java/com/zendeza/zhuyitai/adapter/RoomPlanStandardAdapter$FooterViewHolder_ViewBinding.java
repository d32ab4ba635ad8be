/*
 * Wires the footer holder's loading layout from the inflated footer view and clears that reference
 * again on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class RoomPlanStandardAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private RoomPlanStandardAdapter.FooterViewHolder target;

  @UiThread
  public RoomPlanStandardAdapter$FooterViewHolder_ViewBinding(
      RoomPlanStandardAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no view with this id or that view
    // is not a LinearLayout.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanStandardAdapter.FooterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
