/*
 * Butter Knife binding for SupplierDetailActivity. The constructor looks up each bound view in the
 * given tree, assigns it to the matching activity field, and routes the contact button's clicks to
 * activity.onClick. unbind nulls every field and detaches that listener. Construction must follow
 * setting the content view, because each lookup fails on a missing view.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

public class SupplierDetailActivity_ViewBinding implements Unbinder {
  private SupplierDetailActivity activity;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View clickTarget;

  @UiThread
  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity activity) {
    // The one-argument form binds against the window's decor view, which covers the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDetailActivity_ViewBinding(final SupplierDetailActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType throws if the view is missing or of the wrong type, and the
    // description string names the field in that message.
    activity.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    activity.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    activity.colorLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'colorLine'", ImageView.class);
    activity.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
    activity.mViewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mViewpagerTab'", TouchViewPager.class);
    // The contact view is both a bound field and a click source, so it is fetched once, cast for
    // the field, and kept for unbinding.
    clickTarget = Utils.findRequiredView(source, R.id.ptv_contact_supplier, "field 'mPtvContactSupplier' and method 'onClick'");
    activity.mPtvContactSupplier = Utils.castView(clickTarget, R.id.ptv_contact_supplier, "field 'mPtvContactSupplier'", PFLightTextView.class);
    // The debouncing listener drops rapid repeated taps before forwarding to the activity.
    clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.layoutNoNetwork = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'layoutNoNetwork'", FrameLayout.class);
    activity.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    activity.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
    activity.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", RelativeLayout.class);
    activity.layoutCollapse = Utils.findRequiredViewAsType(source, R.id.layout_collapse, "field 'layoutCollapse'", CollapsingToolbarLayout.class);
    activity.rotateVr = Utils.findRequiredViewAsType(source, R.id.rotate_vr, "field 'rotateVr'", ImageView.class);
    activity.textBannerIndex = Utils.findRequiredViewAsType(source, R.id.text_banner_index, "field 'textBannerIndex'", PFLightTextView.class);
    activity.fabWechat = Utils.findRequiredViewAsType(source, R.id.fab_wechat, "field 'fabWechat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailActivity activity = this.activity;
    // A second unbind is detected through the already-nulled activity reference and rejected.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.actionMenuView = null;
    activity.mAppbar = null;
    activity.colorLine = null;
    activity.mTab = null;
    activity.mViewpagerTab = null;
    activity.mPtvContactSupplier = null;
    activity.layoutNoNetwork = null;
    activity.layoutLoading = null;
    activity.banner = null;
    activity.layoutBanner = null;
    activity.layoutCollapse = null;
    activity.rotateVr = null;
    activity.textBannerIndex = null;
    activity.fabWechat = null;

    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
