/*
 * Attaches the count and label text views of the header total holder from its layout and detaches
 * them again on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanStandardAdapter$SearchTotalHolder_ViewBinding implements Unbinder {
  private RoomPlanStandardAdapter.SearchTotalHolder target;

  @UiThread
  public RoomPlanStandardAdapter$SearchTotalHolder_ViewBinding(
      RoomPlanStandardAdapter.SearchTotalHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of another type ends binding with an
    // exception naming the field.
    target.mPtvNum = Utils.findRequiredViewAsType(source, R.id.ptv_num, "field 'mPtvNum'", PFLightTextView.class);
    target.mPtvType = Utils.findRequiredViewAsType(source, R.id.ptv_type, "field 'mPtvType'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanStandardAdapter.SearchTotalHolder target = this.target;
    // Throws on a second call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtvNum = null;
    target.mPtvType = null;
  }
}
