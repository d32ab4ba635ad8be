/*
 * Connects the four view fields of a standard-list row holder to views found by id in the row
 * layout, and nulls them on unbind so the holder no longer refers to those views.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanStandardAdapter$RoomPlanStandardHolder_ViewBinding implements Unbinder {
  private RoomPlanStandardAdapter.RoomPlanStandardHolder target;

  @UiThread
  public RoomPlanStandardAdapter$RoomPlanStandardHolder_ViewBinding(
      RoomPlanStandardAdapter.RoomPlanStandardHolder target, View source) {
    this.target = target;

    // The dot is fetched as a plain View with no cast, while the three text fields must be
    // PFLightTextView instances or the lookup fails with an exception naming the field.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
    target.ptvSource = Utils.findRequiredViewAsType(source, R.id.ptv_source, "field 'ptvSource'", PFLightTextView.class);
    target.ptvEdit = Utils.findRequiredViewAsType(source, R.id.ptv_edit, "field 'ptvEdit'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanStandardAdapter.RoomPlanStandardHolder target = this.target;
    // Clearing target before the fields makes any repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDot = null;
    target.ptvTitle = null;
    target.ptvSource = null;
    target.ptvEdit = null;
  }
}
