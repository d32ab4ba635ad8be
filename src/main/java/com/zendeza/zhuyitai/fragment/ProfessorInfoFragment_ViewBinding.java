/*
 * Binds the views of the expert-profile fragment's inflated layout into that fragment's fields,
 * and later clears them. The constructor looks up each view by resource id under the source view,
 * casts it to the expected class and stores it directly on the target. unbind drops the held
 * target reference and then nulls each of those fields. Create one instance after the layout is
 * inflated and call unbind once; a second call throws.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class ProfessorInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here means the bindings were already cleared.
   */
  private ProfessorInfoFragment target;

  /**
   * Must run on the main thread. Every lookup is required: ButterKnife's findRequiredViewAsType
   * throws if the id is absent under source or the view has another class, and puts the quoted
   * field name in the message.
   */
  @UiThread
  public ProfessorInfoFragment_ViewBinding(ProfessorInfoFragment target, View source) {
    this.target = target;

    // Assigning straight to the fields means none of them may be private in the fragment.
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'mImageHead'", SimpleDraweeView.class);
    target.mPtvExpertName = Utils.findRequiredViewAsType(source, R.id.ptv_expert_name, "field 'mPtvExpertName'", PFLightTextView.class);
    target.mPtvExpertInfo = Utils.findRequiredViewAsType(source, R.id.ptv_expert_info, "field 'mPtvExpertInfo'", PFLightTextView.class);
    target.mPtvYear = Utils.findRequiredViewAsType(source, R.id.ptv_year, "field 'mPtvYear'", PFLightTextView.class);
    target.mPtvAddress = Utils.findRequiredViewAsType(source, R.id.ptv_address, "field 'mPtvAddress'", PFLightTextView.class);
    target.mPtvIndustry = Utils.findRequiredViewAsType(source, R.id.ptv_industry, "field 'mPtvIndustry'", PFLightTextView.class);
    target.mLayoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'mLayoutTags'", TagFlowLayout.class);
    target.mLlCustomService = Utils.findRequiredViewAsType(source, R.id.ll_custom_service, "field 'mLlCustomService'", LinearLayout.class);
    target.mLlReviewContainer = Utils.findRequiredViewAsType(source, R.id.ll_review_container, "field 'mLlReviewContainer'", LinearLayout.class);
    target.mPtvLookMore = Utils.findRequiredViewAsType(source, R.id.ptv_look_more, "field 'mPtvLookMore'", PFLightTextView.class);
    target.mLlReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'mLlReview'", LinearLayout.class);
    target.mLlCustomServiceContainer = Utils.findRequiredViewAsType(source, R.id.ll_custom_service_container, "field 'mLlCustomServiceContainer'", LinearLayout.class);
    target.llActiveContainer = Utils.findRequiredViewAsType(source, R.id.ll_active_container, "field 'llActiveContainer'", LinearLayout.class);
    target.ptvActiveMore = Utils.findRequiredViewAsType(source, R.id.ptv_active_more, "field 'ptvActiveMore'", PFLightTextView.class);
    target.llActive = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'llActive'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call through, so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfessorInfoFragment target = this.target;
    // Guards against a double unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the guard above.
    this.target = null;

    // After this the fragment no longer references any bound view, so touching these fields after
    // unbind gives null.
    target.mImageHead = null;
    target.mPtvExpertName = null;
    target.mPtvExpertInfo = null;
    target.mPtvYear = null;
    target.mPtvAddress = null;
    target.mPtvIndustry = null;
    target.mLayoutTags = null;
    target.mLlCustomService = null;
    target.mLlReviewContainer = null;
    target.mPtvLookMore = null;
    target.mLlReview = null;
    target.mLlCustomServiceContainer = null;
    target.llActiveContainer = null;
    target.ptvActiveMore = null;
    target.llActive = null;
  }
}
