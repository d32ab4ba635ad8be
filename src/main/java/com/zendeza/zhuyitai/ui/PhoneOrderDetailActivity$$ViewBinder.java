package com.zendeza.zhuyitai.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;

public class PhoneOrderDetailActivity$$ViewBinder<T extends PhoneOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id fails at bind time, with the quoted field description
   * in the message, instead of leaving the field null. The view class in the layout must be
   * compatible with each field's declared type, because castView casts to that type. For example,
   * orderProgress must stay an ImageView and layoutRemain a LinearLayout.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.order_progress, "field 'orderProgress'");
    target.orderProgress = finder.castView(view, R.id.order_progress, "field 'orderProgress'");
    view = finder.findRequiredView(source, R.id.text_order_type, "field 'textOrderType'");
    target.textOrderType = finder.castView(view, R.id.text_order_type, "field 'textOrderType'");
    view = finder.findRequiredView(source, R.id.please_wait, "field 'pleaseWait'");
    target.pleaseWait = finder.castView(view, R.id.please_wait, "field 'pleaseWait'");
    view = finder.findRequiredView(source, R.id.remain_time, "field 'remainTime'");
    target.remainTime = finder.castView(view, R.id.remain_time, "field 'remainTime'");
    view = finder.findRequiredView(source, R.id.tip_time, "field 'tipTime'");
    target.tipTime = finder.castView(view, R.id.tip_time, "field 'tipTime'");
    view = finder.findRequiredView(source, R.id.layout_remain, "field 'layoutRemain'");
    target.layoutRemain = finder.castView(view, R.id.layout_remain, "field 'layoutRemain'");
    view = finder.findRequiredView(source, R.id.text_phone_title, "field 'textPhoneTitle'");
    target.textPhoneTitle = finder.castView(view, R.id.text_phone_title, "field 'textPhoneTitle'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.text_pro_name, "field 'textProName'");
    target.textProName = finder.castView(view, R.id.text_pro_name, "field 'textProName'");
    view = finder.findRequiredView(source, R.id.text_pro_job, "field 'textProJob'");
    target.textProJob = finder.castView(view, R.id.text_pro_job, "field 'textProJob'");
    view = finder.findRequiredView(source, R.id.layout_pro_info, "field 'layoutProInfo'");
    target.layoutProInfo = finder.castView(view, R.id.layout_pro_info, "field 'layoutProInfo'");
    view = finder.findRequiredView(source, R.id.text_product, "field 'textProduct'");
    target.textProduct = finder.castView(view, R.id.text_product, "field 'textProduct'");
    view = finder.findRequiredView(source, R.id.layout_my_product, "field 'layoutMyProduct'");
    target.layoutMyProduct = finder.castView(view, R.id.layout_my_product, "field 'layoutMyProduct'");
    view = finder.findRequiredView(source, R.id.tip_question, "field 'tipQuestion'");
    target.tipQuestion = finder.castView(view, R.id.tip_question, "field 'tipQuestion'");
    view = finder.findRequiredView(source, R.id.text_question, "field 'textQuestion'");
    target.textQuestion = finder.castView(view, R.id.text_question, "field 'textQuestion'");
    view = finder.findRequiredView(source, R.id.layout_question, "field 'layoutQuestion'");
    target.layoutQuestion = finder.castView(view, R.id.layout_question, "field 'layoutQuestion'");
    view = finder.findRequiredView(source, R.id.text_user_time, "field 'textUserTime'");
    target.textUserTime = finder.castView(view, R.id.text_user_time, "field 'textUserTime'");
    view = finder.findRequiredView(source, R.id.layout_user_time, "field 'layoutUserTime'");
    target.layoutUserTime = finder.castView(view, R.id.layout_user_time, "field 'layoutUserTime'");
    view = finder.findRequiredView(source, R.id.text_contact, "field 'textContact'");
    target.textContact = finder.castView(view, R.id.text_contact, "field 'textContact'");
    view = finder.findRequiredView(source, R.id.text_pro_time, "field 'textProTime'");
    target.textProTime = finder.castView(view, R.id.text_pro_time, "field 'textProTime'");
    view = finder.findRequiredView(source, R.id.text_set_time, "field 'textSetTime'");
    target.textSetTime = finder.castView(view, R.id.text_set_time, "field 'textSetTime'");
    view = finder.findRequiredView(source, R.id.layout_set_time, "field 'layoutSetTime'");
    target.layoutSetTime = finder.castView(view, R.id.layout_set_time, "field 'layoutSetTime'");
    view = finder.findRequiredView(source, R.id.layout_pro_time, "field 'layoutProTime'");
    target.layoutProTime = finder.castView(view, R.id.layout_pro_time, "field 'layoutProTime'");
    view = finder.findRequiredView(source, R.id.layout_coupon_invoice, "field 'layoutCouponInvoice'");
    target.layoutCouponInvoice = finder.castView(view, R.id.layout_coupon_invoice, "field 'layoutCouponInvoice'");
    view = finder.findRequiredView(source, R.id.tip_money, "field 'tipMoney'");
    target.tipMoney = finder.castView(view, R.id.tip_money, "field 'tipMoney'");
    view = finder.findRequiredView(source, R.id.text_total_money, "field 'textTotalMoney'");
    target.textTotalMoney = finder.castView(view, R.id.text_total_money, "field 'textTotalMoney'");
    view = finder.findRequiredView(source, R.id.text_order_price, "field 'textOrderPrice'");
    target.textOrderPrice = finder.castView(view, R.id.text_order_price, "field 'textOrderPrice'");
    view = finder.findRequiredView(source, R.id.tip_cut_price, "field 'tipCutPrice'");
    target.tipCutPrice = finder.castView(view, R.id.tip_cut_price, "field 'tipCutPrice'");
    view = finder.findRequiredView(source, R.id.text_cut_price, "field 'textCutPrice'");
    target.textCutPrice = finder.castView(view, R.id.text_cut_price, "field 'textCutPrice'");
    view = finder.findRequiredView(source, R.id.text_invoice, "field 'textInvoice'");
    target.textInvoice = finder.castView(view, R.id.text_invoice, "field 'textInvoice'");
    view = finder.findRequiredView(source, R.id.layout_invoice, "field 'layoutInvoice'");
    target.layoutInvoice = finder.castView(view, R.id.layout_invoice, "field 'layoutInvoice'");
    // lineInvoice is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'");
    target.lineInvoice = view;
    view = finder.findRequiredView(source, R.id.text_invoice_type, "field 'textInvoiceType'");
    target.textInvoiceType = finder.castView(view, R.id.text_invoice_type, "field 'textInvoiceType'");
    view = finder.findRequiredView(source, R.id.text_invoice_title, "field 'textInvoiceTitle'");
    target.textInvoiceTitle = finder.castView(view, R.id.text_invoice_title, "field 'textInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.text_invoice_code, "field 'textInvoiceCode'");
    target.textInvoiceCode = finder.castView(view, R.id.text_invoice_code, "field 'textInvoiceCode'");
    view = finder.findRequiredView(source, R.id.layout_invoice_code, "field 'layoutInvoiceCode'");
    target.layoutInvoiceCode = finder.castView(view, R.id.layout_invoice_code, "field 'layoutInvoiceCode'");
    view = finder.findRequiredView(source, R.id.text_invoice_content, "field 'textInvoiceContent'");
    target.textInvoiceContent = finder.castView(view, R.id.text_invoice_content, "field 'textInvoiceContent'");
    view = finder.findRequiredView(source, R.id.text_invoice_place, "field 'textInvoicePlace'");
    target.textInvoicePlace = finder.castView(view, R.id.text_invoice_place, "field 'textInvoicePlace'");
    view = finder.findRequiredView(source, R.id.layout_invoice_info, "field 'layoutInvoiceInfo'");
    target.layoutInvoiceInfo = finder.castView(view, R.id.layout_invoice_info, "field 'layoutInvoiceInfo'");
    view = finder.findRequiredView(source, R.id.layout_product_price, "field 'layoutProductPrice'");
    target.layoutProductPrice = finder.castView(view, R.id.layout_product_price, "field 'layoutProductPrice'");
    view = finder.findRequiredView(source, R.id.text_product_price, "field 'textProductPrice'");
    target.textProductPrice = finder.castView(view, R.id.text_product_price, "field 'textProductPrice'");
    view = finder.findRequiredView(source, R.id.text_order_number, "field 'textOrderNumber'");
    target.textOrderNumber = finder.castView(view, R.id.text_order_number, "field 'textOrderNumber'");
    view = finder.findRequiredView(source, R.id.text_order_time, "field 'textOrderTime'");
    target.textOrderTime = finder.castView(view, R.id.text_order_time, "field 'textOrderTime'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.space, "field 'space'");
    target.space = finder.castView(view, R.id.space, "field 'space'");
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel'");
    target.buttonCancel = finder.castView(view, R.id.button_cancel, "field 'buttonCancel'");
    view = finder.findRequiredView(source, R.id.button_make_order, "field 'buttonMakeOrder'");
    target.buttonMakeOrder = finder.castView(view, R.id.button_make_order, "field 'buttonMakeOrder'");
    view = finder.findRequiredView(source, R.id.layout_button, "field 'layoutButton'");
    target.layoutButton = finder.castView(view, R.id.layout_button, "field 'layoutButton'");
    view = finder.findRequiredView(source, R.id.button_remind, "field 'buttonRemind'");
    target.buttonRemind = finder.castView(view, R.id.button_remind, "field 'buttonRemind'");
    view = finder.findRequiredView(source, R.id.button_finish, "field 'buttonFinish'");
    target.buttonFinish = finder.castView(view, R.id.button_finish, "field 'buttonFinish'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.orderProgress = null;
    target.textOrderType = null;
    target.pleaseWait = null;
    target.remainTime = null;
    target.tipTime = null;
    target.layoutRemain = null;
    target.textPhoneTitle = null;
    target.imageHead = null;
    target.textProName = null;
    target.textProJob = null;
    target.layoutProInfo = null;
    target.textProduct = null;
    target.layoutMyProduct = null;
    target.tipQuestion = null;
    target.textQuestion = null;
    target.layoutQuestion = null;
    target.textUserTime = null;
    target.layoutUserTime = null;
    target.textContact = null;
    target.textProTime = null;
    target.textSetTime = null;
    target.layoutSetTime = null;
    target.layoutProTime = null;
    target.layoutCouponInvoice = null;
    target.tipMoney = null;
    target.textTotalMoney = null;
    target.textOrderPrice = null;
    target.tipCutPrice = null;
    target.textCutPrice = null;
    target.textInvoice = null;
    target.layoutInvoice = null;
    target.lineInvoice = null;
    target.textInvoiceType = null;
    target.textInvoiceTitle = null;
    target.textInvoiceCode = null;
    target.layoutInvoiceCode = null;
    target.textInvoiceContent = null;
    target.textInvoicePlace = null;
    target.layoutInvoiceInfo = null;
    target.layoutProductPrice = null;
    target.textProductPrice = null;
    target.textOrderNumber = null;
    target.textOrderTime = null;
    target.tips = null;
    target.space = null;
    target.buttonCancel = null;
    target.buttonMakeOrder = null;
    target.layoutButton = null;
    target.buttonRemind = null;
    target.buttonFinish = null;
  }
}
