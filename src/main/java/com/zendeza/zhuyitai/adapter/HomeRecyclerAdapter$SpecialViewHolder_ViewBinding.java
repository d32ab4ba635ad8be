/*
 * Binds the container, the loop pager and the title image of a
 * HomeRecyclerAdapter.SpecialViewHolder in the constructor and nulls them in unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class HomeRecyclerAdapter$SpecialViewHolder_ViewBinding implements Unbinder {
  private HomeRecyclerAdapter.SpecialViewHolder target;

  @UiThread
  public HomeRecyclerAdapter$SpecialViewHolder_ViewBinding(
      HomeRecyclerAdapter.SpecialViewHolder target, View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    // The id here is convenientbanner in lower case, unlike the convenientBanner id used for
    // ConvenientBanner fields, and the view is a CBLoopViewPager rather than a ConvenientBanner,
    // so the holder field has to be declared with that type.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientbanner, "field 'convenientBanner'", CBLoopViewPager.class);
    target.sdvSpicalLoop = Utils.findRequiredViewAsType(source, R.id.sdv_spical_loop, "field 'sdvSpicalLoop'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.SpecialViewHolder target = this.target;
    // Throws if the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.convenientBanner = null;
    target.sdvSpicalLoop = null;
  }
}
