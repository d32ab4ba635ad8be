/*
 * Connects ServiceListFragment's RecyclerView and SwipeRefreshLayout fields to views found by id
 * in the fragment's layout, and nulls both fields on unbind. The constructor must run after the
 * layout is inflated, because a missing or wrongly typed view makes findRequiredViewAsType fail.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ServiceListFragment_ViewBinding implements Unbinder {
  private ServiceListFragment target;

  @UiThread
  public ServiceListFragment_ViewBinding(ServiceListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the null check and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
