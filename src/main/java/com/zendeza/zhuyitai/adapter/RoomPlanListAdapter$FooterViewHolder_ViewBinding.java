/*
 * Connects a footer holder's loading field to the LinearLayout with id loading inside the item
 * view. On unbind it clears both its own reference and that field, so the view is no longer held.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class RoomPlanListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private RoomPlanListAdapter.FooterViewHolder target;

  @UiThread
  public RoomPlanListAdapter$FooterViewHolder_ViewBinding(
      RoomPlanListAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanListAdapter.FooterViewHolder target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
