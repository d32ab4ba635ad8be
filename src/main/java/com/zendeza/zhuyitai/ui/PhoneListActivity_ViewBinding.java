/*
 * Binds the list screen's three views into a PhoneListActivity and nulls them in unbind: the
 * RecyclerView, the SwipeRefreshLayout and the no-data LinearLayout. Each lookup throws
 * IllegalStateException if its id is absent under source or the view has another class, so the
 * layout must keep all three.
 */
package com.zendeza.zhuyitai.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class PhoneListActivity_ViewBinding<T extends com.zendeza.zhuyitai.ui.PhoneListActivity> implements Unbinder {
  private T target;

  public PhoneListActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = Utils.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = Utils.castView(view, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clears the same three fields the constructor set, so the activity keeps no view references
    // after unbind.
    T target = this.target;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layoutNoData = null;
  }
}
