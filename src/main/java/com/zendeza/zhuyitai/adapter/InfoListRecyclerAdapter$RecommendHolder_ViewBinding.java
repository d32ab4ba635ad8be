/*
 * Fills the user recommendation section holder with its container, pager and more link, looked up
 * by id and type, and clears them on unbind. The adapter sets the pager's adapter and touch
 * handling once per holder. A second unbind throws IllegalStateException because the target
 * reference is already null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class InfoListRecyclerAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private InfoListRecyclerAdapter.RecommendHolder target;

  @UiThread
  public InfoListRecyclerAdapter$RecommendHolder_ViewBinding(InfoListRecyclerAdapter.RecommendHolder target, View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    // The typed lookup casts to the androidx pager, so a layout holding a different pager class
    // fails with IllegalStateException here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListRecyclerAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.viewPager = null;
    target.textMore = null;
  }
}
