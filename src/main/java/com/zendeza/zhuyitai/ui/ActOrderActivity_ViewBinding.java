/*
 * Wires the order screen of ActOrderActivity by looking up each view by id under a root view and
 * storing it straight into the activity's fields. It also attaches a click listener to the sign
 * text that calls the activity's no-argument onClick, and unbind reverses all of this by nulling
 * every field and removing the listener. Every lookup is required, so a missing id stops
 * construction partway and leaves the fields bound before it already assigned. Construction must
 * run after the activity's content view exists.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActOrderActivity_ViewBinding implements Unbinder {
  private ActOrderActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the activity holds the same view as
   * textSign.
   */
  private View textSignView;

  @UiThread
  public ActOrderActivity_ViewBinding(ActOrderActivity target) {
    // With the decor view as root, the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActOrderActivity_ViewBinding(final ActOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the given class; a view of the wrong
    // type fails here, with the quoted field name in the message.
    target.textActName = Utils.findRequiredViewAsType(source, R.id.text_act_name, "field 'textActName'", PFLightTextView.class);
    target.layoutActiveInfo = Utils.findRequiredViewAsType(source, R.id.layout_active_info, "field 'layoutActiveInfo'", LinearLayout.class);
    // The offline and online blocks and both ticket containers are all bound here, and each must
    // exist in the layout even if the activity never uses some of them.
    target.layoutOffline = Utils.findRequiredViewAsType(source, R.id.layout_offline, "field 'layoutOffline'", RelativeLayout.class);
    target.layoutTicket = Utils.findRequiredViewAsType(source, R.id.layout_ticket, "field 'layoutTicket'", LinearLayout.class);
    target.layoutOnline = Utils.findRequiredViewAsType(source, R.id.layout_online, "field 'layoutOnline'", RelativeLayout.class);
    target.layoutTicket2 = Utils.findRequiredViewAsType(source, R.id.layout_ticket2, "field 'layoutTicket2'", LinearLayout.class);
    target.layoutOnlineInfo = Utils.findRequiredViewAsType(source, R.id.layout_online_info, "field 'layoutOnlineInfo'", LinearLayout.class);
    target.layoutCompanyInfo = Utils.findRequiredViewAsType(source, R.id.layout_company_info, "field 'layoutCompanyInfo'", RelativeLayout.class);
    target.layoutEditCompany = Utils.findRequiredViewAsType(source, R.id.layout_edit_company, "field 'layoutEditCompany'", LinearLayout.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.textLinkman = Utils.findRequiredViewAsType(source, R.id.text_linkman, "field 'textLinkman'", PFLightTextView.class);
    target.textLinkmanPhone = Utils.findRequiredViewAsType(source, R.id.text_linkman_phone, "field 'textLinkmanPhone'", PFLightTextView.class);
    target.layoutLinkInfo = Utils.findRequiredViewAsType(source, R.id.layout_link_info, "field 'layoutLinkInfo'", RelativeLayout.class);
    target.layoutInvoice = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'layoutInvoice'", LinearLayout.class);
    target.textInvoice = Utils.findRequiredViewAsType(source, R.id.text_invoice, "field 'textInvoice'", PFLightTextView.class);
    // This lookup has no cast, so the field receives a plain View.
    target.lineInvoice = Utils.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'");
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    target.textCoupon = Utils.findRequiredViewAsType(source, R.id.text_coupon, "field 'textCoupon'", PFLightTextView.class);
    target.textCouponStatus = Utils.findRequiredViewAsType(source, R.id.text_coupon_status, "field 'textCouponStatus'", PFLightTextView.class);
    target.textPayWay = Utils.findRequiredViewAsType(source, R.id.text_pay_way, "field 'textPayWay'", PFLightTextView.class);
    target.layoutCharge = Utils.findRequiredViewAsType(source, R.id.layout_charge, "field 'layoutCharge'", LinearLayout.class);
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
    target.scrollviewActorder = Utils.findRequiredViewAsType(source, R.id.scrollview_actorder, "field 'scrollviewActorder'", ScrollView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", PFLightTextView.class);
    // The view is looked up once as a plain View and then cast for the field, because the same
    // view also needs the listener and must be remembered in textSignView.
    view = Utils.findRequiredView(source, R.id.text_sign, "field 'textSign' and method 'onClick'");
    target.textSign = Utils.castView(view, R.id.text_sign, "field 'textSign'", PFLightTextView.class);
    textSignView = view;
    // Clicks on the sign text are debounced, so a rapid second tap is dropped before onClick can
    // run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's onClick with no view argument, since this is the only view bound to
        // it.
        target.onClick();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The sponsor and self checkboxes are SmoothCheckBox instances from cn.refactor.library, bound
    // alongside the mLlSponsor and mLlSelf containers further down.
    target.mRbnSponsor = Utils.findRequiredViewAsType(source, R.id.rbn_sponsor, "field 'mRbnSponsor'", SmoothCheckBox.class);
    target.mRbnSelf = Utils.findRequiredViewAsType(source, R.id.rbn_self, "field 'mRbnSelf'", SmoothCheckBox.class);
    target.mTextArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'mTextArea'", PFLightTextView.class);
    target.mLayoutArea = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'mLayoutArea'", RelativeLayout.class);
    target.mEtStayNum = Utils.findRequiredViewAsType(source, R.id.et_stay_num, "field 'mEtStayNum'", EditText.class);
    target.mEtStayRemark = Utils.findRequiredViewAsType(source, R.id.et_stay_remark, "field 'mEtStayRemark'", EditText.class);
    target.mLlStay = Utils.findRequiredViewAsType(source, R.id.ll_stay, "field 'mLlStay'", LinearLayout.class);
    target.mLlStayInfo = Utils.findRequiredViewAsType(source, R.id.ll_stay_info, "field 'mLlStayInfo'", RelativeLayout.class);
    target.mLlSelf = Utils.findRequiredViewAsType(source, R.id.ll_self, "field 'mLlSelf'", LinearLayout.class);
    target.mLlSponsor = Utils.findRequiredViewAsType(source, R.id.ll_sponsor, "field 'mLlSponsor'", LinearLayout.class);
    target.layoutQuestion = Utils.findRequiredViewAsType(source, R.id.layout_question, "field 'layoutQuestion'", RelativeLayout.class);
    target.layoutQuestionnaire = Utils.findRequiredViewAsType(source, R.id.layout_questionnaire, "field 'layoutQuestionnaire'", LinearLayout.class);
    // editRecCode is a MaterialEditText rather than a plain EditText, so a layout that uses
    // another class fails the cast.
    target.editRecCode = Utils.findRequiredViewAsType(source, R.id.edit_rec_code, "field 'editRecCode'", MaterialEditText.class);
    // The order, coupon, total and member prices each get their own text view, and all of them
    // must exist in the layout.
    target.textOrderPrice = Utils.findRequiredViewAsType(source, R.id.text_order_price, "field 'textOrderPrice'", PFLightTextView.class);
    target.textCouponPrice = Utils.findRequiredViewAsType(source, R.id.text_coupon_price, "field 'textCouponPrice'", PFLightTextView.class);
    target.textTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_total_price, "field 'textTotalPrice'", PFLightTextView.class);
    target.tipMemberPrice = Utils.findRequiredViewAsType(source, R.id.tip_member_price, "field 'tipMemberPrice'", PFLightTextView.class);
    target.textMemberPrice = Utils.findRequiredViewAsType(source, R.id.text_member_price, "field 'textMemberPrice'", PFLightTextView.class);
    target.layoutUploadProve = Utils.findRequiredViewAsType(source, R.id.layout_upload_prove, "field 'layoutUploadProve'", RelativeLayout.class);
    target.imgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'imgTip'", ImageView.class);
    // Only the RecyclerView reference is bound here; no adapter or layout manager is set.
    target.recyclerUploadImg = Utils.findRequiredViewAsType(source, R.id.recycler_upload_img, "field 'recyclerUploadImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, so a failure midway
    // still leaves the binding marked as cleared.
    ActOrderActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that the activity no longer references views from a destroyed
    // window.
    target.textActName = null;
    target.layoutActiveInfo = null;
    target.layoutOffline = null;
    target.layoutTicket = null;
    target.layoutOnline = null;
    target.layoutTicket2 = null;
    target.layoutOnlineInfo = null;
    target.layoutCompanyInfo = null;
    target.layoutEditCompany = null;
    target.editCompany = null;
    target.textLinkman = null;
    target.textLinkmanPhone = null;
    target.layoutLinkInfo = null;
    target.layoutInvoice = null;
    target.textInvoice = null;
    target.lineInvoice = null;
    target.layoutCoupon = null;
    target.textCoupon = null;
    target.textCouponStatus = null;
    target.textPayWay = null;
    target.layoutCharge = null;
    target.layoutPay = null;
    target.scrollviewActorder = null;
    target.textPrice = null;
    target.textSign = null;
    target.llBottom = null;
    target.mRbnSponsor = null;
    target.mRbnSelf = null;
    target.mTextArea = null;
    target.mLayoutArea = null;
    target.mEtStayNum = null;
    target.mEtStayRemark = null;
    target.mLlStay = null;
    target.mLlStayInfo = null;
    target.mLlSelf = null;
    target.mLlSponsor = null;
    target.layoutQuestion = null;
    target.layoutQuestionnaire = null;
    target.editRecCode = null;
    target.textOrderPrice = null;
    target.textCouponPrice = null;
    target.textTotalPrice = null;
    target.tipMemberPrice = null;
    target.textMemberPrice = null;
    target.layoutUploadProve = null;
    target.imgTip = null;
    target.recyclerUploadImg = null;

    // The listener is removed from the sign view itself, because it was attached there and not
    // through an activity field.
    textSignView.setOnClickListener(null);
    textSignView = null;
  }
}
