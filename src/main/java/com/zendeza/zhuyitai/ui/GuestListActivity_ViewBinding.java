/*
 * Binds GuestListActivity's recycler view, swipe-refresh layout and toolbar title to their ids in
 * a source view, and sets all three back to null on unbind.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class GuestListActivity_ViewBinding implements Unbinder {
  private GuestListActivity target;

  @UiThread
  public GuestListActivity_ViewBinding(GuestListActivity target) {
    // The window's decor view is the default source for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestListActivity_ViewBinding(GuestListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the activity cannot bind
    // unless all three are present.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestListActivity target = this.target;
    // Fails on a second unbind, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mToolbarTitle = null;
  }
}
