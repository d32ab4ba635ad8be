/*
 * Assigns HomeRecFragment's three bound views by id from the given root view, and clears them
 * again on unbind.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class HomeRecFragment_ViewBinding implements Unbinder {
  private HomeRecFragment target;

  @UiThread
  public HomeRecFragment_ViewBinding(HomeRecFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_rec, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rec, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutNoNetWork = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'layoutNoNetWork'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutNoNetWork = null;
  }
}
