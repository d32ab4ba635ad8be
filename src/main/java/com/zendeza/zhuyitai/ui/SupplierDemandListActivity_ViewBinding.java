/*
 * Binds the recycler view, swipe-refresh layout, no-data frame and publish image of the
 * supplier-demand list screen onto the matching SupplierDemandListActivity fields, looking each up
 * by id in the given source view or the window's decor view. A missing id or a view of another
 * type makes findRequiredViewAsType throw with the field named. unbind clears target first and
 * then the four fields, so a second call throws.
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

public class SupplierDemandListActivity_ViewBinding implements Unbinder {
  private SupplierDemandListActivity target;

  @UiThread
  public SupplierDemandListActivity_ViewBinding(SupplierDemandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDemandListActivity_ViewBinding(SupplierDemandListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", FrameLayout.class);
    target.imagePublish = Utils.findRequiredViewAsType(source, R.id.image_publish, "field 'imagePublish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDemandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layoutNoData = null;
    target.imagePublish = null;
  }
}
