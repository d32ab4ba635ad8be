/*
 * Binds the six header views (banner, marquee, headline row, entrance pager, indicator strip,
 * entrance row) onto the header holder, and nulls them again on unbind so the holder drops its
 * view references. Construction runs on the UI thread and must finish before the adapter reads any
 * of these fields.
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
import com.zendeza.zhuyitai.view.MarqueeView;

public class HomeRecRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HomeRecRecyclerAdapter.HeaderViewHolder target;

  /**
   * Every lookup must find its id in the header layout with a matching class; otherwise it fails
   * naming the quoted field, so layout and holder have to change together.
   */
  @UiThread
  public HomeRecRecyclerAdapter$HeaderViewHolder_ViewBinding(
      HomeRecRecyclerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", MarqueeView.class);
    target.layoutHeadline = Utils.findRequiredViewAsType(source, R.id.layout_headline, "field 'layoutHeadline'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.llEntrance = Utils.findRequiredViewAsType(source, R.id.ll_entrance, "field 'llEntrance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecRecyclerAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target nulled first, any later unbind call reaches the exception above instead of
    // clearing again.
    this.target = null;

    target.convenientBanner = null;
    target.marqueeView = null;
    target.layoutHeadline = null;
    target.vp = null;
    target.llIndicator = null;
    target.llEntrance = null;
  }
}
