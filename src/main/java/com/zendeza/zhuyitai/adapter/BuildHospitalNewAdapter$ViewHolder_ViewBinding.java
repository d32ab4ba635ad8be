/*
 * Binds the picture, title and tag-row fields of a BuildHospitalNewAdapter ViewHolder to views in
 * an inflated card layout and clears them again later. unbind may run only once per binding.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BuildHospitalNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private BuildHospitalNewAdapter.ViewHolder target;

  @UiThread
  public BuildHospitalNewAdapter$ViewHolder_ViewBinding(BuildHospitalNewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent under source or has a different type, so the
    // inflated layout must contain all three ids.
    target.mSdvBuildHospital = Utils.findRequiredViewAsType(source, R.id.sdv_build_hospital, "field 'mSdvBuildHospital'", SimpleDraweeView.class);
    target.mPtvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'mPtvTitle'", PFLightTextView.class);
    target.mLlTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'mLlTagContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildHospitalNewAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvBuildHospital = null;
    target.mPtvTitle = null;
    target.mLlTagContainer = null;
  }
}
