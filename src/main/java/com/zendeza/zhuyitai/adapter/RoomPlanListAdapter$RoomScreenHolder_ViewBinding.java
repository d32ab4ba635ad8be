/*
 * Fills the filter-label holder's label text and delete icon from the item view by id, and on
 * unbind drops the holder and nulls both fields.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanListAdapter$RoomScreenHolder_ViewBinding implements Unbinder {
  private RoomPlanListAdapter.RoomScreenHolder target;

  @UiThread
  public RoomPlanListAdapter$RoomScreenHolder_ViewBinding(
      RoomPlanListAdapter.RoomScreenHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here with the field named, instead of leaving a null
    // field for onBindViewHolder.
    target.mPtvLabel = Utils.findRequiredViewAsType(source, R.id.ptv_label, "field 'mPtvLabel'", PFLightTextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanListAdapter.RoomScreenHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtvLabel = null;
    target.mIvDelete = null;
  }
}
