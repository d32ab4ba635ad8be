/*
 * Finds the toolbar title, toolbar, list and swipe layout in the room-plan layout and assigns them
 * to the activity's fields. It throws if any id is missing or has another type. unbind clears the
 * four fields and fails if called a second time.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanActivity_ViewBinding implements Unbinder {
  private RoomPlanActivity activity;

  @UiThread
  public RoomPlanActivity_ViewBinding(RoomPlanActivity activity) {
    // The default root is the decor view, so lookups cover the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RoomPlanActivity_ViewBinding(RoomPlanActivity activity, View source) {
    this.activity = activity;

    activity.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", PFLightTextView.class);
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    activity.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RoomPlanActivity target = this.activity;
    // this.activity is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;


    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;

  }
}
