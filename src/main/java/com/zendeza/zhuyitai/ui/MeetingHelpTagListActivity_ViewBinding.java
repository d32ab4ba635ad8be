/*
 * Butter Knife binding that fills MeetingHelpTagListActivity's list and refresh-layout fields from
 * its view tree and clears them again in unbind.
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

public class MeetingHelpTagListActivity_ViewBinding implements Unbinder {
  private MeetingHelpTagListActivity target;

  @UiThread
  public MeetingHelpTagListActivity_ViewBinding(MeetingHelpTagListActivity target) {
    // Uses the window's decor view as root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingHelpTagListActivity_ViewBinding(MeetingHelpTagListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingHelpTagListActivity target = this.target;
    // A second unbind call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
