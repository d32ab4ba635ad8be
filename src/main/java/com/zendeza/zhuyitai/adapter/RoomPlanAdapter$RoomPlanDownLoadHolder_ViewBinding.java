/*
 * Binds a RoomPlanDownLoadHolder's three views from its item view: the section title image, the
 * two-column grid that is filled with plan cells, and the "more" icon. Unbind clears all three.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class RoomPlanAdapter$RoomPlanDownLoadHolder_ViewBinding implements Unbinder {
  private RoomPlanAdapter.RoomPlanDownLoadHolder target;

  @UiThread
  public RoomPlanAdapter$RoomPlanDownLoadHolder_ViewBinding(
      RoomPlanAdapter.RoomPlanDownLoadHolder target, View source) {
    this.target = target;

    // The title image is stored in a field named imageAd, looked up under sdv_roomplan_download.
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.sdv_roomplan_download, "field 'imageAd'", SimpleDraweeView.class);
    target.mGlRoomPlan = Utils.findRequiredViewAsType(source, R.id.gl_roomplan, "field 'mGlRoomPlan'", GridLayout.class);
    // A missing view for any of the three ids fails here with that field's name, before the
    // adapter can bind the row.
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanAdapter.RoomPlanDownLoadHolder target = this.target;
    // After the first unbind target is null, so every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;
    target.mGlRoomPlan = null;
    target.mIvMore = null;
  }
}
