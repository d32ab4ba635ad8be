/*
 * Binds PayMethodActivity's layoutPayWay container in the Butter Knife style. The constructor
 * finds it by id under a root view, and unbind clears it; a second unbind throws
 * IllegalStateException.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class PayMethodActivity_ViewBinding implements Unbinder {
  private PayMethodActivity target;

  @UiThread
  public PayMethodActivity_ViewBinding(PayMethodActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMethodActivity_ViewBinding(PayMethodActivity target, View source) {
    this.target = target;

    target.layoutPayWay = Utils.findRequiredViewAsType(source, R.id.layout_pay_way, "field 'layoutPayWay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodActivity target = this.target;
    // target is nulled before the field, so a repeated unbind reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPayWay = null;
  }
}
