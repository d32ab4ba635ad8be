/*
 * Binds SupplierChannelActivity's seven view fields, from the app bar and swipe-refresh layout to
 * two floating buttons. Each view is looked up by id in a root view and checked for type before it
 * is stored on the target. unbind releases them. The instance holds the target only between
 * construction and its single allowed unbind call.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;

public class SupplierChannelActivity_ViewBinding implements Unbinder {
  private SupplierChannelActivity target;

  @UiThread
  public SupplierChannelActivity_ViewBinding(SupplierChannelActivity target) {
    // With no root given, the decor view is searched, so the content view has to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierChannelActivity_ViewBinding(SupplierChannelActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a wrong view type stops binding with an error
    // naming the field.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.fabTop = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fabTop'", FloatingActionButton.class);
    // fabFilter is bound as a plain ImageView, while fabTop is bound as the library
    // FloatingActionButton.
    target.fabFilter = Utils.findRequiredViewAsType(source, R.id.fab_filter, "field 'fabFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChannelActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.actionMenuView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layoutNoData = null;
    target.fabTop = null;
    target.fabFilter = null;
  }
}
