/*
 * Binds the picture view and the row container of a HomeRecyclerAdapter.InfoViewHolder on
 * construction and releases both in unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class HomeRecyclerAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private HomeRecyclerAdapter.InfoViewHolder target;

  @UiThread
  public HomeRecyclerAdapter$InfoViewHolder_ViewBinding(HomeRecyclerAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view found is not a SimpleDraweeView or
    // LinearLayout, so a bad layout fails at holder creation rather than at first use.
    target.sdvTodayRecommend = Utils.findRequiredViewAsType(source, R.id.sdv_today_recommend, "field 'sdvTodayRecommend'", SimpleDraweeView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.InfoViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvTodayRecommend = null;
    target.container = null;
  }
}
