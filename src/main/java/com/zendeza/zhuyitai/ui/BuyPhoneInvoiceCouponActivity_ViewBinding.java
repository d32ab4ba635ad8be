package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BuyPhoneInvoiceCouponActivity_ViewBinding<T extends BuyPhoneInvoiceCouponActivity> implements Unbinder {
  private T target;

  public BuyPhoneInvoiceCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.text_phone_name, "field 'textPhoneName'");
    target.textPhoneName = Utils.castView(view, R.id.text_phone_name, "field 'textPhoneName'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_phone_price, "field 'textPhonePrice'");
    target.textPhonePrice = Utils.castView(view, R.id.text_phone_price, "field 'textPhonePrice'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_invoice, "field 'textInvoice'");
    target.textInvoice = Utils.castView(view, R.id.text_invoice, "field 'textInvoice'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_invoice, "field 'layoutInvoice' and method 'onClick'");
    target.layoutInvoice = Utils.castView(view, R.id.layout_invoice, "field 'layoutInvoice'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_coupon, "field 'textCoupon'");
    target.textCoupon = Utils.castView(view, R.id.text_coupon, "field 'textCoupon'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_coupon_status, "field 'textCouponStatus'");
    target.textCouponStatus = Utils.castView(view, R.id.text_coupon_status, "field 'textCouponStatus'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onClick'");
    target.layoutCoupon = Utils.castView(view, R.id.layout_coupon, "field 'layoutCoupon'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pay_price, "field 'textPayPrice'");
    target.textPayPrice = Utils.castView(view, R.id.text_pay_price, "field 'textPayPrice'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.button_pay, "field 'buttonPay' and method 'onClick'");
    target.buttonPay = Utils.castView(view, R.id.button_pay, "field 'buttonPay'", PFLightTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.textPhoneName = null;
    target.textPhonePrice = null;
    target.textInvoice = null;
    target.layoutInvoice = null;
    target.textCoupon = null;
    target.textCouponStatus = null;
    target.layoutCoupon = null;
    target.textPayPrice = null;
    target.buttonPay = null;
  }
}
