/*
 * Binds SupplierDetailFragment's view fields from its inflated layout and clears them again. The
 * constructor fills each field by id and fails at once when a view is missing or has the wrong
 * type. unbind nulls every field and drops the reference to the fragment. The two must be paired:
 * after unbind the fields are null until a new binding is made.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierDetailFragment_ViewBinding implements Unbinder {
  private SupplierDetailFragment target;

  @UiThread
  public SupplierDetailFragment_ViewBinding(SupplierDetailFragment target, View source) {
    this.target = target;

    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", SimpleDraweeView.class);
    target.imageVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'imageVip'", ImageView.class);
    target.mPtvCompany = Utils.findRequiredViewAsType(source, R.id.ptv_company, "field 'mPtvCompany'", PFLightTextView.class);
    target.mPtvCategory = Utils.findRequiredViewAsType(source, R.id.ptv_category, "field 'mPtvCategory'", PFLightTextView.class);
    target.mptvPhone = Utils.findRequiredViewAsType(source, R.id.ptv_phone, "field 'mptvPhone'", PFLightTextView.class);
    target.textSee = Utils.findRequiredViewAsType(source, R.id.text_see, "field 'textSee'", PFLightTextView.class);
    target.mPtvWork = Utils.findRequiredViewAsType(source, R.id.ptv_work, "field 'mPtvWork'", PFLightTextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.imageGoodSelection = Utils.findRequiredViewAsType(source, R.id.image_good_selection, "field 'imageGoodSelection'", ImageView.class);
    target.textGoodReason = Utils.findRequiredViewAsType(source, R.id.text_good_reason, "field 'textGoodReason'", PFLightTextView.class);
    // lineReason is a plain View, so it is looked up without a type cast.
    target.lineReason = Utils.findRequiredView(source, R.id.line_reason, "field 'lineReason'");
    target.flagChcc = Utils.findRequiredViewAsType(source, R.id.flag_chcc, "field 'flagChcc'", LinearLayout.class);
    target.flagTopTen = Utils.findRequiredViewAsType(source, R.id.flag_top_ten, "field 'flagTopTen'", LinearLayout.class);
    target.layoutFlag = Utils.findRequiredViewAsType(source, R.id.layout_flag, "field 'layoutFlag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageLogo = null;
    target.imageVip = null;
    target.mPtvCompany = null;
    target.mPtvCategory = null;
    target.mptvPhone = null;
    target.textSee = null;
    target.mPtvWork = null;
    target.mLlContainer = null;
    target.imageGoodSelection = null;
    target.textGoodReason = null;
    target.lineReason = null;
    target.flagChcc = null;
    target.flagTopTen = null;
    target.layoutFlag = null;
  }
}
