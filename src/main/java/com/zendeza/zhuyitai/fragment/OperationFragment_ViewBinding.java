/*
 * Copies the views of a fragment's inflated layout into the fragment's fields, and later clears
 * them. The constructor looks up each id under the given root view with
 * Utils.findRequiredViewAsType, which fails if a view is absent or has the wrong type, and stores
 * the view in the matching field of the target. unbind may then be called once. It forgets the
 * target and nulls every field, so the fragment no longer holds its views.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.StickyNavLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.MarqueeView;
import com.zendeza.zhuyitai.view.NoScrollViewPager;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class OperationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. After unbind it is null, which marks the
   * binding as already cleared.
   */
  private OperationFragment target;

  @UiThread
  public OperationFragment_ViewBinding(OperationFragment target, View source) {
    this.target = target;

    // Each lookup both finds and casts the view. The quoted text names the field in the error
    // raised when the id is missing or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.textMoreInfo = Utils.findRequiredViewAsType(source, R.id.text_more_info, "field 'textMoreInfo'", PFLightTextView.class);
    target.layoutMoreInfo = Utils.findRequiredViewAsType(source, R.id.layout_more_info, "field 'layoutMoreInfo'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", MarqueeView.class);
    target.layoutHeadline = Utils.findRequiredViewAsType(source, R.id.layout_headline, "field 'layoutHeadline'", RelativeLayout.class);
    target.loopInfo = Utils.findRequiredViewAsType(source, R.id.loop_info, "field 'loopInfo'", ConvenientBanner.class);
    target.layoutThreeInfo = Utils.findRequiredViewAsType(source, R.id.layout_three_info, "field 'layoutThreeInfo'", LinearLayout.class);
    target.layoutNewestInfo = Utils.findRequiredViewAsType(source, R.id.layout_newest_info, "field 'layoutNewestInfo'", LinearLayout.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'topView'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.stickLayout = Utils.findRequiredViewAsType(source, R.id.stick_layout, "field 'stickLayout'", StickyNavLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationFragment target = this.target;
    // A second call finds target already null and throws rather than silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder also drops its own reference to the fragment.
    this.target = null;

    target.mRefreshLayout = null;
    target.banner = null;
    target.textMoreInfo = null;
    target.layoutMoreInfo = null;
    target.marqueeView = null;
    target.layoutHeadline = null;
    target.loopInfo = null;
    target.layoutThreeInfo = null;
    target.layoutNewestInfo = null;
    target.imageAd = null;
    target.topView = null;
    target.tabs = null;
    target.viewPager = null;
    target.stickLayout = null;
  }
}
