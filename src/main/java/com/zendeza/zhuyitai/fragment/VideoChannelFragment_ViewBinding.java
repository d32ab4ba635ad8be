/*
 * Connects the fragment's bound view fields to views in an inflated layout. The constructor looks
 * up each view by id in source, checks its type and assigns it to a package-visible field; unbind
 * sets every field back to null and detaches from the fragment.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.view.StickyNavLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class VideoChannelFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private VideoChannelFragment channelFragment;

  /**
   * Each lookup uses the ButterKnife utility that fails when the id is missing or the view has a
   * different type, naming the field in its message.
   */
  @UiThread
  public VideoChannelFragment_ViewBinding(VideoChannelFragment channelFragment, View source) {
    this.channelFragment = channelFragment;

    // The thirteen fields assigned here are the ones cleared one-for-one in unbind.
    channelFragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    channelFragment.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    channelFragment.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    channelFragment.topLayout = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'topLayout'", LinearLayout.class);
    channelFragment.mTab = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mTab'", SlidingTabLayout.class);
    channelFragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'", ViewPager.class);
    channelFragment.stickLayout = Utils.findRequiredViewAsType(source, R.id.stick_layout, "field 'stickLayout'", StickyNavLayout.class);
    channelFragment.topAd = Utils.findRequiredViewAsType(source, R.id.top_ad, "field 'topAd'", ConvenientBanner.class);
    channelFragment.tipNewVideo = Utils.findRequiredViewAsType(source, R.id.tip_new_video, "field 'tipNewVideo'", TextView.class);
    channelFragment.vpNew = Utils.findRequiredViewAsType(source, R.id.vp_new, "field 'vpNew'", ViewPager.class);
    channelFragment.bottomAd = Utils.findRequiredViewAsType(source, R.id.bottom_ad, "field 'bottomAd'", ConvenientBanner.class);
    channelFragment.tipHotColumn = Utils.findRequiredViewAsType(source, R.id.tip_hot_column, "field 'tipHotColumn'", TextView.class);
    channelFragment.vpHot = Utils.findRequiredViewAsType(source, R.id.vp_hot, "field 'vpHot'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChannelFragment channelFragment = this.channelFragment;
    // Guards against unbinding twice.
    if (channelFragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Detached before the fields are cleared, so this binding no longer holds the fragment.
    this.channelFragment = null;

    // Once cleared, the fragment's null checks on these fields, such as in setRefreshing, skip
    // their work.
    channelFragment.mRefreshLayout = null;
    channelFragment.imgShare = null;
    channelFragment.appbar = null;
    channelFragment.topLayout = null;
    channelFragment.mTab = null;
    channelFragment.mViewPager = null;
    channelFragment.stickLayout = null;
    channelFragment.topAd = null;
    channelFragment.tipNewVideo = null;
    channelFragment.vpNew = null;
    channelFragment.bottomAd = null;
    channelFragment.tipHotColumn = null;
    channelFragment.vpHot = null;
  }
}
