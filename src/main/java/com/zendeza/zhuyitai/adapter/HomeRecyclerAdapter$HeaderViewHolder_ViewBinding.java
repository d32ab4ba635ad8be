/*
 * Binds the three header views (the carousel, the entrance pager and the dot strip) into a
 * HomeRecyclerAdapter.HeaderViewHolder on construction, and unbind sets all three back to null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zendeza.zhuyitai.R;

public class HomeRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; it is null after unbind.
   */
  private HomeRecyclerAdapter.HeaderViewHolder target;

  @UiThread
  public HomeRecyclerAdapter$HeaderViewHolder_ViewBinding(HomeRecyclerAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent from the inflated layout or the view has a
    // different type, so the header layout must contain all three ids.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.HeaderViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.vp = null;
    target.llIndicator = null;
  }
}
