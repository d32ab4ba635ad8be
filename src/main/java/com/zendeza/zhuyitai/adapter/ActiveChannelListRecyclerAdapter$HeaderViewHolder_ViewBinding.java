/*
 * Wires a HeaderViewHolder to the list header, which holds the top banner, the hot activity pager
 * with its "more" link, and the advert banner. It also holds the news block, the playback video
 * block, and the evaluation block with its marquee. The constructor finds each of the fourteen
 * views by id and stores it on the holder. unbind nulls all fourteen and may run only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.MarqueeView;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveChannelListRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ActiveChannelListRecyclerAdapter.HeaderViewHolder target;

  @UiThread
  public ActiveChannelListRecyclerAdapter$HeaderViewHolder_ViewBinding(
      ActiveChannelListRecyclerAdapter.HeaderViewHolder target, View source) {
    // Kept for unbind; null there means the binding is already released.
    this.target = target;

    // banner and banner_ad are both ConvenientBanner views; the adapter sets each one up only
    // while its pager still has no adapter.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", ConvenientBanner.class);
    // layout_column_info wraps the news block, and layout_info holds the news rows the adapter
    // inflates into it.
    target.layoutColumnInfo = Utils.findRequiredViewAsType(source, R.id.layout_column_info, "field 'layoutColumnInfo'", RelativeLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    // Playback section: its container, title, "more" link and the video pager.
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textMoreVideo = Utils.findRequiredViewAsType(source, R.id.text_more_video, "field 'textMoreVideo'", PFLightTextView.class);
    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vpVideo'", ViewPager.class);
    // Evaluation section: its container, title, "more" link and the marquee that the adapter fills
    // with evaluation rows.
    target.layoutEvaluation = Utils.findRequiredViewAsType(source, R.id.layout_evaluation, "field 'layoutEvaluation'", LinearLayout.class);
    target.textTitleEva = Utils.findRequiredViewAsType(source, R.id.text_title_eva, "field 'textTitleEva'", PFLightTextView.class);
    target.textMoreEva = Utils.findRequiredViewAsType(source, R.id.text_more_eva, "field 'textMoreEva'", PFLightTextView.class);
    target.marquee = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'marquee'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelListRecyclerAdapter.HeaderViewHolder target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled in the same order as the lookups above.
    target.banner = null;
    target.textMore = null;
    target.vp = null;
    target.bannerAd = null;
    target.layoutColumnInfo = null;
    target.layoutInfo = null;
    target.layoutVideo = null;
    target.textTitle = null;
    target.textMoreVideo = null;
    target.vpVideo = null;
    target.layoutEvaluation = null;
    target.textTitleEva = null;
    target.textMoreEva = null;
    target.marquee = null;
  }
}
