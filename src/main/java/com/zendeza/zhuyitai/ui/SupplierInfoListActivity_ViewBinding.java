/*
 * Binds the five views SupplierInfoListActivity uses for its list screen (app bar, list, swipe
 * layout, empty view and back-to-top button) by id from a root view, and nulls them again in
 * unbind. The one-argument constructor uses the activity's window decor view as that root.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;

public class SupplierInfoListActivity_ViewBinding implements Unbinder {
  private SupplierInfoListActivity target;

  @UiThread
  public SupplierInfoListActivity_ViewBinding(SupplierInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierInfoListActivity_ViewBinding(SupplierInfoListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is absent under source or is of
    // another type, so the layout must define all five.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.fabTop = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fabTop'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierInfoListActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layoutNoData = null;
    target.fabTop = null;
  }
}
