package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BuyPhoneInvoiceCouponActivity$$ViewBinder<T extends BuyPhoneInvoiceCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_phone_name, "field 'textPhoneName'");
    target.textPhoneName = finder.castView(view, R.id.text_phone_name, "field 'textPhoneName'");
    view = finder.findRequiredView(source, R.id.text_phone_price, "field 'textPhonePrice'");
    target.textPhonePrice = finder.castView(view, R.id.text_phone_price, "field 'textPhonePrice'");
    view = finder.findRequiredView(source, R.id.text_invoice, "field 'textInvoice'");
    target.textInvoice = finder.castView(view, R.id.text_invoice, "field 'textInvoice'");
    view = finder.findRequiredView(source, R.id.layout_invoice, "field 'layoutInvoice' and method 'onClick'");
    target.layoutInvoice = finder.castView(view, R.id.layout_invoice, "field 'layoutInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_coupon, "field 'textCoupon'");
    target.textCoupon = finder.castView(view, R.id.text_coupon, "field 'textCoupon'");
    view = finder.findRequiredView(source, R.id.text_coupon_status, "field 'textCouponStatus'");
    target.textCouponStatus = finder.castView(view, R.id.text_coupon_status, "field 'textCouponStatus'");
    view = finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onClick'");
    target.layoutCoupon = finder.castView(view, R.id.layout_coupon, "field 'layoutCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_pay_price, "field 'textPayPrice'");
    target.textPayPrice = finder.castView(view, R.id.text_pay_price, "field 'textPayPrice'");
    view = finder.findRequiredView(source, R.id.button_pay, "field 'buttonPay' and method 'onClick'");
    target.buttonPay = finder.castView(view, R.id.button_pay, "field 'buttonPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
