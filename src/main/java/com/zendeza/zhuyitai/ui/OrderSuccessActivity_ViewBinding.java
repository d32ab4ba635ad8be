/*
 * Binds OrderSuccessActivity's three text fields and routes clicks on the check-order and
 * back-home views to its onClick, in the Butter Knife style. Each clickable view is found once and
 * used both for the field and for the listener. The clickable views are kept in fields of this
 * object so unbind can detach their listeners. unbind runs only once; a second call throws
 * IllegalStateException.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
  private OrderSuccessActivity target;

  /**
   * Held only so unbind can remove the listener; the activity field is nulled separately.
   */
  private View viewCheckOrder;

  private View viewBackHome;

  @UiThread
  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
    // The decor view serves as the root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", PFLightTextView.class);
    // The description names both the field and the method, since the view serves both.
    view = Utils.findRequiredView(source, R.id.text_check_order, "field 'textCheckOrder' and method 'onClick'");
    target.textCheckOrder = Utils.castView(view, R.id.text_check_order, "field 'textCheckOrder'", PFLightTextView.class);
    viewCheckOrder = view;
    // DebouncingOnClickListener filters out a second click arriving in quick succession, so a
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_back_home, "field 'textBackHome' and method 'onClick'");
    target.textBackHome = Utils.castView(view, R.id.text_back_home, "field 'textBackHome'", PFLightTextView.class);
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSuccessActivity target = this.target;
    // target is cleared before the fields, so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum = null;
    target.textCheckOrder = null;
    target.textBackHome = null;

    // Removing the listeners drops their references to the activity held through the final target.
    viewCheckOrder.setOnClickListener(null);
    viewCheckOrder = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
