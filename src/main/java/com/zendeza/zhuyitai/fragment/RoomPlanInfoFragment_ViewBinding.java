/*
 * Connects each @BindView field of RoomPlanInfoFragment to its view in an inflated layout and
 * later releases them. The constructor looks up every id in the source view with
 * Utils.findRequiredViewAsType, which fails if a view is absent or of the wrong type; the quoted
 * string names the field in that error. unbind clears the same 18 fields and the target reference,
 * so it may run only once per binding.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were set; becomes null in unbind, which marks the binding as cleared.
   */
  private RoomPlanInfoFragment target;

  /**
   * Must run on the UI thread, with source being the root of the fragment's inflated layout.
   */
  @UiThread
  public RoomPlanInfoFragment_ViewBinding(RoomPlanInfoFragment target, View source) {
    this.target = target;

    // Each lookup casts to the field's type; the order matters only for which missing view is
    // reported first.
    target.mSdvImgBig = Utils.findRequiredViewAsType(source, R.id.sdv_img_big, "field 'mSdvImgBig'", SimpleDraweeView.class);
    target.mPtvSource = Utils.findRequiredViewAsType(source, R.id.ptv_source, "field 'mPtvSource'", PFLightTextView.class);
    target.mIvZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'mIvZoom'", ImageView.class);
    target.mFlImgBuy = Utils.findRequiredViewAsType(source, R.id.fl_img_buy, "field 'mFlImgBuy'", FrameLayout.class);
    target.mSdvImgSmall = Utils.findRequiredViewAsType(source, R.id.sdv_img_small, "field 'mSdvImgSmall'", SimpleDraweeView.class);
    target.mPtvPrice = Utils.findRequiredViewAsType(source, R.id.ptv_price, "field 'mPtvPrice'", PFLightTextView.class);
    target.mPtvTip = Utils.findRequiredViewAsType(source, R.id.ptv_tip, "field 'mPtvTip'", PFLightTextView.class);
    target.mPtvSourceNobuy = Utils.findRequiredViewAsType(source, R.id.ptv_source_nobuy, "field 'mPtvSourceNobuy'", PFLightTextView.class);
    target.mLlImgNobuy = Utils.findRequiredViewAsType(source, R.id.ll_img_nobuy, "field 'mLlImgNobuy'", LinearLayout.class);
    target.mLlTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'mLlTagContainer'", LinearLayout.class);
    target.mPtvInfo = Utils.findRequiredViewAsType(source, R.id.ptv_info, "field 'mPtvInfo'", PFLightTextView.class);
    target.mPtvMoreStandard = Utils.findRequiredViewAsType(source, R.id.ptv_more_standard, "field 'mPtvMoreStandard'", PFLightTextView.class);
    target.mLlStandardContainer = Utils.findRequiredViewAsType(source, R.id.ll_standard_container, "field 'mLlStandardContainer'", LinearLayout.class);
    target.mLlStandard = Utils.findRequiredViewAsType(source, R.id.ll_standard, "field 'mLlStandard'", LinearLayout.class);
    target.mVpRoomRecommend = Utils.findRequiredViewAsType(source, R.id.vp_room_recommend, "field 'mVpRoomRecommend'", ViewPager.class);
    target.mLlRoomRecommend = Utils.findRequiredViewAsType(source, R.id.ll_room_recommend, "field 'mLlRoomRecommend'", LinearLayout.class);
    target.mSdvMember = Utils.findRequiredViewAsType(source, R.id.sdv_member, "field 'mSdvMember'", SimpleDraweeView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanInfoFragment target = this.target;
    // A second unbind throws instead of doing nothing, exposing double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so those views are
    // not held after the view is destroyed.
    target.mSdvImgBig = null;
    target.mPtvSource = null;
    target.mIvZoom = null;
    target.mFlImgBuy = null;
    target.mSdvImgSmall = null;
    target.mPtvPrice = null;
    target.mPtvTip = null;
    target.mPtvSourceNobuy = null;
    target.mLlImgNobuy = null;
    target.mLlTagContainer = null;
    target.mPtvInfo = null;
    target.mPtvMoreStandard = null;
    target.mLlStandardContainer = null;
    target.mLlStandard = null;
    target.mVpRoomRecommend = null;
    target.mLlRoomRecommend = null;
    target.mSdvMember = null;
    target.mScrollView = null;
  }
}
