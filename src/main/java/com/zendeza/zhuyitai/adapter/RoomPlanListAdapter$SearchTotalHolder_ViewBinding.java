/*
 * Fills the search-total holder's count text field from the item view by id, and on unbind nulls
 * it and drops the holder reference at the same time.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanListAdapter$SearchTotalHolder_ViewBinding implements Unbinder {
  private RoomPlanListAdapter.SearchTotalHolder target;

  @UiThread
  public RoomPlanListAdapter$SearchTotalHolder_ViewBinding(
      RoomPlanListAdapter.SearchTotalHolder target, View source) {
    this.target = target;

    // Throws if ptv_num is absent or is not a PFLightTextView.
    target.mPtvNum = Utils.findRequiredViewAsType(source, R.id.ptv_num, "field 'mPtvNum'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanListAdapter.SearchTotalHolder target = this.target;
    // Throws on a repeated unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtvNum = null;
  }
}
