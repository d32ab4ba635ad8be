/*
 * Connects RoomPlanListActivity's view fields to the views with matching ids inside a source view,
 * and clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws when an
 * id is missing or the view has a different type, so the layout must contain all seven views.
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

import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanListActivity_ViewBinding implements Unbinder {
  private RoomPlanListActivity target;

  @UiThread
  public RoomPlanListActivity_ViewBinding(RoomPlanListActivity target) {
    // With no explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomPlanListActivity_ViewBinding(RoomPlanListActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", PFLightTextView.class);
    target.ptvNoData = Utils.findRequiredViewAsType(source, R.id.ptv_no_data, "field 'ptvNoData'", PFLightTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mFabTop = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'mFabTop'", FloatingActionButton.class);
    target.mFabFilter = Utils.findRequiredViewAsType(source, R.id.fab_filter, "field 'mFabFilter'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanListActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds references to the views.
    target.mToolbarTitle = null;
    target.ptvNoData = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mFabTop = null;
    target.mFabFilter = null;
  }
}
