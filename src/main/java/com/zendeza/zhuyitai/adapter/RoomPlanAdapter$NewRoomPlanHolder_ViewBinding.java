/*
 * Binds a NewRoomPlanHolder's title image and its ViewPager from the item view and nulls both on
 * unbind; the adapter later loads the title image and gives the pager its page adapter.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class RoomPlanAdapter$NewRoomPlanHolder_ViewBinding implements Unbinder {
  private RoomPlanAdapter.NewRoomPlanHolder target;

  @UiThread
  public RoomPlanAdapter$NewRoomPlanHolder_ViewBinding(RoomPlanAdapter.NewRoomPlanHolder target,
      View source) {
    this.target = target;

    target.mSdvNewRoomPlan = Utils.findRequiredViewAsType(source, R.id.sdv_new_roomplan, "field 'mSdvNewRoomPlan'", SimpleDraweeView.class);
    // The pager must be a ViewPager, because the adapter sets a page adapter, a page margin and a
    // touch listener on it.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanAdapter.NewRoomPlanHolder target = this.target;
    // A repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvNewRoomPlan = null;
    target.mVp = null;
  }
}
