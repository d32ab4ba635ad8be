/*
 * Binds a RecommendHolder's card grid, refresh icon and refresh layout from the row view and
 * releases them on unbind, which may run only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SupplierChannelRecyclerAdapter$RecommendHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind clears it.
   */
  private SupplierChannelRecyclerAdapter.RecommendHolder target;

  @UiThread
  public SupplierChannelRecyclerAdapter$RecommendHolder_ViewBinding(
      SupplierChannelRecyclerAdapter.RecommendHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the field's name if its id is absent or the view has a
    // different class.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
    target.imageRefresh = Utils.findRequiredViewAsType(source, R.id.image_refresh, "field 'imageRefresh'", ImageView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChannelRecyclerAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with the exception above.
    this.target = null;

    target.gridLayout = null;
    target.imageRefresh = null;
    target.layoutRefresh = null;
  }
}
