/*
 * Binds the fifteen views that OperationActivity declares as fields, looking each one up by its
 * resource id under a root view, and clears them again on unbind. The constructor must run once
 * the activity's layout is in place, because every lookup is required and throws when the id is
 * missing or the view has another type. unbind is the counterpart and may run only once; after it,
 * neither this binding nor the activity holds the view references.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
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

public class OperationActivity_ViewBinding implements Unbinder {
  private OperationActivity target;

  @UiThread
  public OperationActivity_ViewBinding(OperationActivity target) {
    // With no root given, the window's decor view is searched, so the whole activity hierarchy is
    // reachable. Calling this before the content view is set makes the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationActivity_ViewBinding(OperationActivity target, View source) {
    this.target = target;

    // Each quoted description only feeds the exception message that names the field when a lookup
    // fails. The class argument makes the cast checked, so a layout view of a different type fails
    // here rather than later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.textMoreInfo = Utils.findRequiredViewAsType(source, R.id.text_more_info, "field 'textMoreInfo'", PFLightTextView.class);
    target.layoutMoreInfo = Utils.findRequiredViewAsType(source, R.id.layout_more_info, "field 'layoutMoreInfo'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", MarqueeView.class);
    target.layoutHeadline = Utils.findRequiredViewAsType(source, R.id.layout_headline, "field 'layoutHeadline'", RelativeLayout.class);
    // banner and loopInfo are both ConvenientBanner views, told apart only by their ids.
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
    OperationActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding itself keeps no activity reference
    // afterward. The local copy is what the nulling below works on.
    this.target = null;

    target.mRefreshLayout = null;
    target.actionMenuView = null;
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
