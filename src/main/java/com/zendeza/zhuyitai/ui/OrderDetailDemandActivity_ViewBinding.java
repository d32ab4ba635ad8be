/*
 * Binds OrderDetailDemandActivity's one text field in the Butter Knife style: the constructor
 * finds the view by id under a root view and stores it, and unbind clears it once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OrderDetailDemandActivity_ViewBinding implements Unbinder {
  private OrderDetailDemandActivity target;

  @UiThread
  public OrderDetailDemandActivity_ViewBinding(OrderDetailDemandActivity target) {
    // The decor view is the default root, so lookup needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailDemandActivity_ViewBinding(OrderDetailDemandActivity target, View source) {
    this.target = target;

    // The view is required; a missing id makes lookup fail with the quoted field description.
    target.textDemand = Utils.findRequiredViewAsType(source, R.id.text_demand, "field 'textDemand'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailDemandActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDemand = null;
  }
}
