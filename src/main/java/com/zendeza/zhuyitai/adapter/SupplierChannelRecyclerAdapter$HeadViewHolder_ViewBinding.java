/*
 * Connects a HeadViewHolder to the twenty views of the head row and disconnects them again. The
 * constructor looks each view up by id in source, checks its class and stores it in the matching
 * holder field: the banner, the image ad, the video tile, three news slots of image, title, time,
 * company and layout, and the more link. unbind takes the target once, drops the stored reference
 * first and then nulls every field, so the holder no longer keeps the row's views.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierChannelRecyclerAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until the first unbind.
   */
  private SupplierChannelRecyclerAdapter.HeadViewHolder target;

  /**
   * Must run on the UI thread with the inflated head row as source; every lookup below is
   * required, so a layout missing any of these ids fails here rather than later when the row is
   * filled.
   */
  @UiThread
  public SupplierChannelRecyclerAdapter$HeadViewHolder_ViewBinding(
      SupplierChannelRecyclerAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // The description string only names the field in the exception thrown for a missing id or a
    // wrong view class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // The id is looked up only inside this head row's view, so the footer row's own image_ad2 does
    // not clash with it.
    target.imageAd2 = Utils.findRequiredViewAsType(source, R.id.image_ad2, "field 'imageAd2'", SimpleDraweeView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", SimpleDraweeView.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", SimpleDraweeView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
    target.textTitle1 = Utils.findRequiredViewAsType(source, R.id.text_title1, "field 'textTitle1'", PFLightTextView.class);
    target.textTime1 = Utils.findRequiredViewAsType(source, R.id.text_time1, "field 'textTime1'", PFLightTextView.class);
    target.textCompany1 = Utils.findRequiredViewAsType(source, R.id.text_company1, "field 'textCompany1'", PFLightTextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", SimpleDraweeView.class);
    target.textTitle2 = Utils.findRequiredViewAsType(source, R.id.text_title2, "field 'textTitle2'", PFLightTextView.class);
    target.textTime2 = Utils.findRequiredViewAsType(source, R.id.text_time2, "field 'textTime2'", PFLightTextView.class);
    target.textCompany2 = Utils.findRequiredViewAsType(source, R.id.text_company2, "field 'textCompany2'", PFLightTextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", SimpleDraweeView.class);
    target.textTitle3 = Utils.findRequiredViewAsType(source, R.id.text_title3, "field 'textTitle3'", PFLightTextView.class);
    target.textTime3 = Utils.findRequiredViewAsType(source, R.id.text_time3, "field 'textTime3'", PFLightTextView.class);
    target.textCompany3 = Utils.findRequiredViewAsType(source, R.id.text_company3, "field 'textCompany3'", PFLightTextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChannelRecyclerAdapter.HeadViewHolder target = this.target;
    // A second call throws instead of nulling an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, while the local copy keeps the
    // target reachable for the lines below.
    this.target = null;

    target.banner = null;
    target.imageAd2 = null;
    target.image1 = null;
    target.imageVideo = null;
    target.layoutVideo = null;
    target.textTitle1 = null;
    target.textTime1 = null;
    target.textCompany1 = null;
    target.layout1 = null;
    target.image2 = null;
    target.textTitle2 = null;
    target.textTime2 = null;
    target.textCompany2 = null;
    target.layout2 = null;
    target.image3 = null;
    target.textTitle3 = null;
    target.textTime3 = null;
    target.textCompany3 = null;
    target.layout3 = null;
    target.textMore = null;
  }
}
