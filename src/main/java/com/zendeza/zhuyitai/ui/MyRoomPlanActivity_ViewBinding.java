/*
 * Fills the activity's twelve view fields by looking up each required id under a root view and
 * casting it to the field's type, and sets them all back to null on unbind.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MyRoomPlanActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it so that a second unbind can be detected.
   */
  private MyRoomPlanActivity target;

  @UiThread
  public MyRoomPlanActivity_ViewBinding(MyRoomPlanActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRoomPlanActivity_ViewBinding(MyRoomPlanActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or has the wrong type.
    target.ptvMember = Utils.findRequiredViewAsType(source, R.id.ptv_member, "field 'ptvMember'", PFLightTextView.class);
    target.flNoMember = Utils.findRequiredViewAsType(source, R.id.fl_no_member, "field 'flNoMember'", FrameLayout.class);
    target.ptvDate = Utils.findRequiredViewAsType(source, R.id.ptv_date, "field 'ptvDate'", PFLightTextView.class);
    target.llNoPast = Utils.findRequiredViewAsType(source, R.id.ll_no_past, "field 'llNoPast'", LinearLayout.class);
    target.ptvPast = Utils.findRequiredViewAsType(source, R.id.ptv_past, "field 'ptvPast'", PFLightTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.ptvLook = Utils.findRequiredViewAsType(source, R.id.ptv_look, "field 'ptvLook'", PFLightTextView.class);
    target.llNoBuy = Utils.findRequiredViewAsType(source, R.id.ll_no_buy, "field 'llNoBuy'", LinearLayout.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.mDv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mDv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoomPlanActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the activity is no longer referenced from here, then each view field
    // is released.
    this.target = null;

    target.ptvMember = null;
    target.flNoMember = null;
    target.ptvDate = null;
    target.llNoPast = null;
    target.ptvPast = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.ptvLook = null;
    target.llNoBuy = null;
    target.llMember = null;
    target.llTip = null;
    target.mDv = null;
  }
}
