/*
 * Connects the holder of the related-results block to its layout. The constructor finds the tab
 * strip, the two arrow images, the four looping pagers and the container layout in source by id,
 * checks each against its expected type and stores it in the holder. unbind reverses this by
 * dropping the holder reference and nulling every field, so the fields are filled only between
 * those two calls.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class SearchAllRecyclerAdapter$RelevantViewHolder_ViewBinding implements Unbinder {
  private SearchAllRecyclerAdapter.RelevantViewHolder target;

  @UiThread
  public SearchAllRecyclerAdapter$RelevantViewHolder_ViewBinding(SearchAllRecyclerAdapter.RelevantViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from source or
    // the view has another type, so the layout must contain all eight views.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", ImageView.class);
    target.viewPagerActive = Utils.findRequiredViewAsType(source, R.id.view_pager_active, "field 'viewPagerActive'", CBLoopViewPager.class);
    target.viewPagerPro = Utils.findRequiredViewAsType(source, R.id.view_pager_pro, "field 'viewPagerPro'", CBLoopViewPager.class);
    target.viewPagerSupplier = Utils.findRequiredViewAsType(source, R.id.view_pager_supplier, "field 'viewPagerSupplier'", CBLoopViewPager.class);
    target.viewPagerRoom = Utils.findRequiredViewAsType(source, R.id.view_pager_room, "field 'viewPagerRoom'", CBLoopViewPager.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllRecyclerAdapter.RelevantViewHolder target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.imageLeft = null;
    target.viewPagerActive = null;
    target.viewPagerPro = null;
    target.viewPagerSupplier = null;
    target.viewPagerRoom = null;
    target.imageRight = null;
    target.layoutContainer = null;
  }
}
