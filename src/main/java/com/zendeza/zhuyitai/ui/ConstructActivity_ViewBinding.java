/*
 * Looks up the five views that ConstructActivity's fields need in a view tree, assigns them to
 * those fields, and sets the fields back to null on unbind. Construction must run on the UI thread
 * after the activity's content view exists, because the one-argument constructor searches the
 * window's decor view. Each lookup fails if the id is absent or the view has another type.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ConstructActivity_ViewBinding implements Unbinder {
  private ConstructActivity target;

  @UiThread
  public ConstructActivity_ViewBinding(ConstructActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstructActivity_ViewBinding(ConstructActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.layoutNoNetWork = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'layoutNoNetWork'", FrameLayout.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    target.imageMessage = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'imageMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructActivity target = this.target;
    // A second unbind reaches here with a null target and throws before touching any field, so
    // each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.layoutNoNetWork = null;
    target.redPoint = null;
    target.imageMessage = null;
  }
}
