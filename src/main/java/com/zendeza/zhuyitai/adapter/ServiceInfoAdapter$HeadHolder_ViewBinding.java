/*
 * Binds the head row's title text, recommendation text and tag flow layout to their views on
 * construction and nulls all three in unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class ServiceInfoAdapter$HeadHolder_ViewBinding implements Unbinder {
  private ServiceInfoAdapter.HeadHolder target;

  @UiThread
  public ServiceInfoAdapter$HeadHolder_ViewBinding(ServiceInfoAdapter.HeadHolder target,
      View source) {
    this.target = target;

    target.mPtvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'mPtvTitle'", PFLightTextView.class);
    target.mPtvRecommand = Utils.findRequiredViewAsType(source, R.id.ptv_recommand, "field 'mPtvRecommand'", PFLightTextView.class);
    // Required typed lookups: a missing id or a view of another class makes the constructor fail
    // instead of leaving a field null.
    target.mLayoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'mLayoutTags'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoAdapter.HeadHolder target = this.target;
    // Because target is emptied first, only the first unbind succeeds; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtvTitle = null;
    target.mPtvRecommand = null;
    target.mLayoutTags = null;
  }
}
