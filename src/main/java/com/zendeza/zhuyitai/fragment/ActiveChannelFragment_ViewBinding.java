/*
 * Connects ActiveChannelFragment's @BindView fields to views in an inflated layout and disconnects
 * them again. The constructor looks up each id in source and assigns it to the matching field,
 * failing when a view is absent or of the wrong type. unbind sets the same fields to null, so the
 * fragment holds no views afterward.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zendeza.zhuyitai.R;

public class ActiveChannelFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null to mark the binding as cleared.
   */
  private ActiveChannelFragment target;

  @UiThread
  public ActiveChannelFragment_ViewBinding(ActiveChannelFragment target, View source) {
    this.target = target;

    target.coordinator_active = Utils.findRequiredViewAsType(source, R.id.coordinator_active, "field 'coordinator_active'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_active, "field 'appBarLayout'", AppBarLayout.class);
    target.mRecyclerViewActive = Utils.findRequiredViewAsType(source, R.id.recycler_view_active, "field 'mRecyclerViewActive'", RecyclerView.class);
    target.mRefreshLayoutActive = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_active, "field 'mRefreshLayoutActive'", SwipeRefreshLayout.class);
    target.textScreen = Utils.findRequiredViewAsType(source, R.id.text_screen, "field 'textScreen'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelFragment target = this.target;
    // A second unbind call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinator_active = null;
    target.appBarLayout = null;
    target.mRecyclerViewActive = null;
    target.mRefreshLayoutActive = null;
    target.textScreen = null;
    target.layoutNoData = null;
  }
}
