/*
 * Binds the pager, row container and more-image of a HomeRecyclerAdapter.ServiceViewHolder on
 * construction and clears them in unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class HomeRecyclerAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private HomeRecyclerAdapter.ServiceViewHolder target;

  @UiThread
  public HomeRecyclerAdapter$ServiceViewHolder_ViewBinding(HomeRecyclerAdapter.ServiceViewHolder target,
      View source) {
    this.target = target;

    // The ids vp, ll_container and iv_more also appear in other holders' layouts; the lookups stay
    // within source, this holder's own item view.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.ServiceViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.container = null;
    target.ivMore = null;
  }
}
