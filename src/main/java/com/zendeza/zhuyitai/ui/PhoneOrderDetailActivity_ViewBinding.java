/*
 * Binds fifty-one views of the order detail layout into a PhoneOrderDetailActivity and releases
 * them in unbind. The constructor runs once with the layout root as source and walks the fields
 * top to bottom. The groups come in this order: refresh container, order status and countdown, the
 * pro's info, product and question, times, coupon and invoice money, and invoice details. Then
 * come order number and time, and last the action buttons. The fields must be accessible from this
 * package, and unbind is the only place their references are dropped.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.zendeza.zhuyitai.view.PFLightTextView;
import android.widget.RelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.Space;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

/**
 * Generic over the activity type, so a subclass can be bound with the same code; the fields must
 * exist on PhoneOrderDetailActivity itself.
 */
public class PhoneOrderDetailActivity_ViewBinding<T extends PhoneOrderDetailActivity> implements Unbinder {
  /**
   * The activity bound in the constructor, kept so unbind can null its fields; it is never
   * cleared, so unbind may run more than once without error.
   */
  private T target;

  /**
   * Every lookup is required: a missing id fails at bind time, with the quoted field description
   * in the message, instead of leaving the field null. The view class in the layout must be
   * compatible with each field's declared type, because castView casts to that type. For example,
   * orderProgress must stay an ImageView and layoutRemain a LinearLayout.
   */
  public PhoneOrderDetailActivity_ViewBinding(final T target, View source) {
    // Stored before any lookup, so unbind can still reach the activity even though every field
    // below is written straight onto it.
    this.target = target;
    View view;
    // The refresh container comes first, so a layout without swipe_refresh fails before anything
    // else is bound; a failure on any later line leaves the fields above it set.
    view = Utils.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = Utils.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.order_progress, "field 'orderProgress'");
    target.orderProgress = Utils.castView(view, R.id.order_progress, "field 'orderProgress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_order_type, "field 'textOrderType'");
    target.textOrderType = Utils.castView(view, R.id.text_order_type, "field 'textOrderType'", PFLightTextView.class);
    // please_wait, remain_time and tip_time sit in the countdown group, and their container
    // layout_remain is bound right after them. Binding order need not follow nesting, since each
    // id is searched from source.
    view = Utils.findRequiredView(source, R.id.please_wait, "field 'pleaseWait'");
    target.pleaseWait = Utils.castView(view, R.id.please_wait, "field 'pleaseWait'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.remain_time, "field 'remainTime'");
    target.remainTime = Utils.castView(view, R.id.remain_time, "field 'remainTime'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.tip_time, "field 'tipTime'");
    target.tipTime = Utils.castView(view, R.id.tip_time, "field 'tipTime'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_remain, "field 'layoutRemain'");
    target.layoutRemain = Utils.castView(view, R.id.layout_remain, "field 'layoutRemain'", LinearLayout.class);
    // text_phone_title, image_head and text_pro_name are also bound by
    // PhoneDetailActivity_ViewBinding. Each lookup searches only below its own source, so the two
    // bindings never see each other's views. If one layout held an id twice, the first match in
    // the tree would win.
    view = Utils.findRequiredView(source, R.id.text_phone_title, "field 'textPhoneTitle'");
    target.textPhoneTitle = Utils.castView(view, R.id.text_phone_title, "field 'textPhoneTitle'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = Utils.castView(view, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.text_pro_name, "field 'textProName'");
    target.textProName = Utils.castView(view, R.id.text_pro_name, "field 'textProName'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_pro_job, "field 'textProJob'");
    target.textProJob = Utils.castView(view, R.id.text_pro_job, "field 'textProJob'", PFLightTextView.class);
    // layoutProInfo, layoutQuestion and layoutSetTime are typed FrameLayout, unlike the other
    // containers here, so their elements must be FrameLayout or a subclass.
    view = Utils.findRequiredView(source, R.id.layout_pro_info, "field 'layoutProInfo'");
    target.layoutProInfo = Utils.castView(view, R.id.layout_pro_info, "field 'layoutProInfo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.text_product, "field 'textProduct'");
    target.textProduct = Utils.castView(view, R.id.text_product, "field 'textProduct'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_product, "field 'layoutMyProduct'");
    target.layoutMyProduct = Utils.castView(view, R.id.layout_my_product, "field 'layoutMyProduct'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tip_question, "field 'tipQuestion'");
    target.tipQuestion = Utils.castView(view, R.id.tip_question, "field 'tipQuestion'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_question, "field 'textQuestion'");
    target.textQuestion = Utils.castView(view, R.id.text_question, "field 'textQuestion'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_question, "field 'layoutQuestion'");
    target.layoutQuestion = Utils.castView(view, R.id.layout_question, "field 'layoutQuestion'", FrameLayout.class);
    // text_user_time, text_pro_time and text_set_time each have a container field bound nearby,
    // while text_contact has none of its own in this binding.
    view = Utils.findRequiredView(source, R.id.text_user_time, "field 'textUserTime'");
    target.textUserTime = Utils.castView(view, R.id.text_user_time, "field 'textUserTime'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_time, "field 'layoutUserTime'");
    target.layoutUserTime = Utils.castView(view, R.id.layout_user_time, "field 'layoutUserTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_contact, "field 'textContact'");
    target.textContact = Utils.castView(view, R.id.text_contact, "field 'textContact'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_pro_time, "field 'textProTime'");
    target.textProTime = Utils.castView(view, R.id.text_pro_time, "field 'textProTime'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_set_time, "field 'textSetTime'");
    target.textSetTime = Utils.castView(view, R.id.text_set_time, "field 'textSetTime'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_set_time, "field 'layoutSetTime'");
    target.layoutSetTime = Utils.castView(view, R.id.layout_set_time, "field 'layoutSetTime'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_pro_time, "field 'layoutProTime'");
    target.layoutProTime = Utils.castView(view, R.id.layout_pro_time, "field 'layoutProTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_coupon_invoice, "field 'layoutCouponInvoice'");
    target.layoutCouponInvoice = Utils.castView(view, R.id.layout_coupon_invoice, "field 'layoutCouponInvoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tip_money, "field 'tipMoney'");
    target.tipMoney = Utils.castView(view, R.id.tip_money, "field 'tipMoney'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_total_money, "field 'textTotalMoney'");
    target.textTotalMoney = Utils.castView(view, R.id.text_total_money, "field 'textTotalMoney'", PFLightTextView.class);
    // If text_order_price were missing, construction would stop here with an error naming
    // 'textOrderPrice'. The twenty-seven fields bound above would be set, and the twenty-three
    // from this one down would keep whatever they held.
    view = Utils.findRequiredView(source, R.id.text_order_price, "field 'textOrderPrice'");
    target.textOrderPrice = Utils.castView(view, R.id.text_order_price, "field 'textOrderPrice'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.tip_cut_price, "field 'tipCutPrice'");
    target.tipCutPrice = Utils.castView(view, R.id.tip_cut_price, "field 'tipCutPrice'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_cut_price, "field 'textCutPrice'");
    target.textCutPrice = Utils.castView(view, R.id.text_cut_price, "field 'textCutPrice'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_invoice, "field 'textInvoice'");
    target.textInvoice = Utils.castView(view, R.id.text_invoice, "field 'textInvoice'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_invoice, "field 'layoutInvoice'");
    target.layoutInvoice = Utils.castView(view, R.id.layout_invoice, "field 'layoutInvoice'", RelativeLayout.class);
    // lineInvoice is declared as a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'");
    target.lineInvoice = view;
    // The invoice detail texts and their containers, layoutInvoiceCode and layoutInvoiceInfo, must
    // be present in the layout even when no invoice is shown, because every lookup is required.
    view = Utils.findRequiredView(source, R.id.text_invoice_type, "field 'textInvoiceType'");
    target.textInvoiceType = Utils.castView(view, R.id.text_invoice_type, "field 'textInvoiceType'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_invoice_title, "field 'textInvoiceTitle'");
    target.textInvoiceTitle = Utils.castView(view, R.id.text_invoice_title, "field 'textInvoiceTitle'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_invoice_code, "field 'textInvoiceCode'");
    target.textInvoiceCode = Utils.castView(view, R.id.text_invoice_code, "field 'textInvoiceCode'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_invoice_code, "field 'layoutInvoiceCode'");
    target.layoutInvoiceCode = Utils.castView(view, R.id.layout_invoice_code, "field 'layoutInvoiceCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_invoice_content, "field 'textInvoiceContent'");
    target.textInvoiceContent = Utils.castView(view, R.id.text_invoice_content, "field 'textInvoiceContent'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_invoice_place, "field 'textInvoicePlace'");
    target.textInvoicePlace = Utils.castView(view, R.id.text_invoice_place, "field 'textInvoicePlace'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_invoice_info, "field 'layoutInvoiceInfo'");
    target.layoutInvoiceInfo = Utils.castView(view, R.id.layout_invoice_info, "field 'layoutInvoiceInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_product_price, "field 'layoutProductPrice'");
    target.layoutProductPrice = Utils.castView(view, R.id.layout_product_price, "field 'layoutProductPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_product_price, "field 'textProductPrice'");
    target.textProductPrice = Utils.castView(view, R.id.text_product_price, "field 'textProductPrice'", PFLightTextView.class);
    // The order number, order time and tips texts are the last PFLightTextView fields; each must
    // be a PFLightTextView or a subclass in the layout.
    view = Utils.findRequiredView(source, R.id.text_order_number, "field 'textOrderNumber'");
    target.textOrderNumber = Utils.castView(view, R.id.text_order_number, "field 'textOrderNumber'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_order_time, "field 'textOrderTime'");
    target.textOrderTime = Utils.castView(view, R.id.text_order_time, "field 'textOrderTime'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = Utils.castView(view, R.id.tips, "field 'tips'", PFLightTextView.class);
    // space is typed android.widget.Space, so the element under this id must be a Space rather
    // than a generic View.
    view = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.space = Utils.castView(view, R.id.space, "field 'space'", Space.class);
    // The four buttons are typed TextView, so any TextView subclass in the layout casts, while the
    // text fields above need PFLightTextView or a subclass.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_make_order, "field 'buttonMakeOrder'");
    target.buttonMakeOrder = Utils.castView(view, R.id.button_make_order, "field 'buttonMakeOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_button, "field 'layoutButton'");
    target.layoutButton = Utils.castView(view, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_remind, "field 'buttonRemind'");
    target.buttonRemind = Utils.castView(view, R.id.button_remind, "field 'buttonRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_finish, "field 'buttonFinish'");
    target.buttonFinish = Utils.castView(view, R.id.button_finish, "field 'buttonFinish'", TextView.class);
  }

  /**
   * Nulls all fifty-one fields set in the constructor, lineInvoice included. A field added to the
   * constructor needs a matching line here, or the activity keeps that view after unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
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
    // lineInvoice is nulled like the cast fields; being typed as a plain View makes no difference
    // here.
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
    // buttonFinish is last in both the constructor and this method, so the two lists line up one
    // to one.
    target.buttonFinish = null;
  }
}
