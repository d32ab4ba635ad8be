/*
 * Wires RecommendHolder's container, pager and more-text fields to their views in the
 * recommendation row, each lookup failing with an exception if the view is missing or of the wrong
 * type. unbind nulls target first and then the three fields, so any later call throws.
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

public class InfoUserListRecyclerAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private InfoUserListRecyclerAdapter.RecommendHolder target;

  @UiThread
  public InfoUserListRecyclerAdapter$RecommendHolder_ViewBinding(
      InfoUserListRecyclerAdapter.RecommendHolder target, View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    // The pager is cast to the androidx ViewPager, matching the field the adapter configures.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoUserListRecyclerAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.viewPager = null;
    target.textMore = null;
  }
}
