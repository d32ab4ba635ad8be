/*
 * Wires OnlinePayActivity's view fields and click handling from a root view, by default the
 * window's decor view. Each field is found by id, and a missing view or one of the wrong type
 * stops the constructor with an error naming the field. The order-center text and both pay rows
 * get listeners that forward to the activity's onClick. unbind clears the fields and detaches
 * those listeners, and may run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OnlinePayActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second call is detected.
   */
  private OnlinePayActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View orderCenterView;

  private View aliPayView;

  private View wxPayView;

  @UiThread
  public OnlinePayActivity_ViewBinding(OnlinePayActivity target) {
    // Binds from the whole window, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePayActivity_ViewBinding(final OnlinePayActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.text_order_center, "field 'textOrdercenter' and method 'onClick'");
    target.textOrdercenter = Utils.castView(view, R.id.text_order_center, "field 'textOrdercenter'", PFLightTextView.class);
    orderCenterView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which limits
    // duplicate pay requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textOrderAmount = Utils.findRequiredViewAsType(source, R.id.text_order_amount, "field 'textOrderAmount'", PFLightTextView.class);
    target.layoutOrderAmount = Utils.findRequiredViewAsType(source, R.id.layout_order_amount, "field 'layoutOrderAmount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_ali_pay, "field 'layoutAliPay' and method 'onClick'");
    target.layoutAliPay = Utils.castView(view, R.id.layout_ali_pay, "field 'layoutAliPay'", RelativeLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    target.textAlipay = Utils.findRequiredViewAsType(source, R.id.text_alipay, "field 'textAlipay'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_wx_pay, "field 'layoutWxPay' and method 'onClick'");
    target.layoutWxPay = Utils.castView(view, R.id.layout_wx_pay, "field 'layoutWxPay'", RelativeLayout.class);
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgWxPay = Utils.findRequiredViewAsType(source, R.id.img_wx_pay, "field 'imgWxPay'", ImageView.class);
    target.textWxpay = Utils.findRequiredViewAsType(source, R.id.text_wxpay, "field 'textWxpay'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePayActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textOrdercenter = null;
    target.textOrderAmount = null;
    target.layoutOrderAmount = null;
    target.layoutAliPay = null;
    target.imgAlipay = null;
    target.textAlipay = null;
    target.layoutWxPay = null;
    target.imgWxPay = null;
    target.textWxpay = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // classes.
    orderCenterView.setOnClickListener(null);
    orderCenterView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
  }
}
