/*
 * Fills the four view fields a service row uses (picture, title, expert line and recommendation
 * line) from the inflated item, and empties them on unbind. The target field doubles as the bound
 * flag: once it is null the bindings count as cleared and another unbind throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ServiceListRecyclerAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private ServiceListRecyclerAdapter.ServiceViewHolder target;

  @UiThread
  public ServiceListRecyclerAdapter$ServiceViewHolder_ViewBinding(
      ServiceListRecyclerAdapter.ServiceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing from the layout
    // or the view has another class. A layout change therefore fails when the holder is created,
    // not later in onBindViewHolder.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", SimpleDraweeView.class);
    target.mPtvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'mPtvTitle'", PFLightTextView.class);
    target.mPtvExpert = Utils.findRequiredViewAsType(source, R.id.ptv_expert, "field 'mPtvExpert'", PFLightTextView.class);
    target.mPtvRecommand = Utils.findRequiredViewAsType(source, R.id.ptv_recommand, "field 'mPtvRecommand'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListRecyclerAdapter.ServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mPtvTitle = null;
    target.mPtvExpert = null;
    target.mPtvRecommand = null;
  }
}
