/*
 * Binds the order detail screen's views to fields of ActOrderDetailActivity and later releases
 * them. The constructor looks up each view by id under a source view, casts it to the field's
 * declared type and stores it on the activity. Six of those views also get a click listener that
 * forwards to the activity's single onClick method. unbind() reverses this: it nulls every bound
 * field, then detaches the six listeners, and it may run only once per binding. Both the
 * constructor and unbind touch views, so they belong on the main thread, as the UiThread
 * annotations state.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

/**
 * Implements Unbinder so the activity can hold this object and call unbind() when its views go
 * away. Besides the target, it keeps its own references to the six clickable views, because
 * unbind() still needs those views after the activity's fields have been nulled.
 */
public class ActOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind(). A null value marks the binding as
   * already released, which is how a second unbind() call is detected.
   */
  private ActOrderDetailActivity target;

  /**
   * Same view as target.textActName, kept here so unbind() can remove its listener after the
   * activity's field has been set to null. The other five view fields below play the same role for
   * their clickable views.
   */
  private View viewTextActName;

  private View viewImageQr;

  private View viewTextCancelOrder;

  private View viewTextPayNow;

  private View viewTextReorder;

  private View viewTextPayVoucher;

  /**
   * Convenience form that searches the activity's whole window through its decor view. The layout
   * must already be attached to the window when this runs. Otherwise the first required lookup
   * finds nothing and the binding fails before any field is set.
   */
  @UiThread
  public ActOrderDetailActivity_ViewBinding(ActOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Callers can pass any root view as source, for example an inflated layout, as long as every id
   * used below exists beneath it.
   */
  @UiThread
  public ActOrderDetailActivity_ViewBinding(final ActOrderDetailActivity target, View source) {
    // Stored before any lookup so that unbind() has a target to clear once construction completes.
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType combines lookup and cast; the quoted text names the field so a
    // missing or wrongly typed view can be identified in the resulting error.
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", PFLightTextView.class);
    target.textOrderNumber = Utils.findRequiredViewAsType(source, R.id.text_order_number, "field 'textOrderNumber'", PFLightTextView.class);
    target.imageCheckBarcode = Utils.findRequiredViewAsType(source, R.id.image_check_barcode, "field 'imageCheckBarcode'", ImageView.class);
    target.textOrderStatus = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'textOrderStatus'", PFLightTextView.class);
    target.textOrderTime = Utils.findRequiredViewAsType(source, R.id.text_order_time, "field 'textOrderTime'", PFLightTextView.class);
    target.textPayWay = Utils.findRequiredViewAsType(source, R.id.text_pay_way, "field 'textPayWay'", PFLightTextView.class);
    target.textPayStatus = Utils.findRequiredViewAsType(source, R.id.text_pay_status, "field 'textPayStatus'", PFLightTextView.class);
    // Looked up untyped first because the same View object is needed three times: cast for the
    // field, kept for unbind(), and given the listener. The description mentions both the field
    // and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.text_act_name, "field 'textActName' and method 'onClick'");
    target.textActName = Utils.castView(view, R.id.text_act_name, "field 'textActName'", PFLightTextView.class);
    viewTextActName = view;
    // The debouncing listener filters rapid repeated taps, so the activity does not receive a
    // burst of onClick calls from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on unchanged. All six listeners call the same onClick, so the
        // activity must tell them apart by the view itself, typically by its id.
        target.onClick(clicked);
      }
    });
    target.textAmountMoney = Utils.findRequiredViewAsType(source, R.id.text_amount_money, "field 'textAmountMoney'", PFLightTextView.class);
    target.textTotalMoney = Utils.findRequiredViewAsType(source, R.id.text_total_money, "field 'textTotalMoney'", PFLightTextView.class);
    target.textCouponMoney = Utils.findRequiredViewAsType(source, R.id.text_coupon_money, "field 'textCouponMoney'", PFLightTextView.class);
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    // The QR image is both displayed and clickable, so it follows the same find, cast, keep and
    // listen sequence as the text views.
    view = Utils.findRequiredView(source, R.id.image_qr, "field 'imageQr' and method 'onClick'");
    target.imageQr = Utils.castView(view, R.id.image_qr, "field 'imageQr'", SimpleDraweeView.class);
    viewImageQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutQr = Utils.findRequiredViewAsType(source, R.id.layout_qr, "field 'layoutQr'", LinearLayout.class);
    target.textQrWxName = Utils.findRequiredViewAsType(source, R.id.text_qr_wxname, "field 'textQrWxName'", PFLightTextView.class);
    target.layoutOfflineTransfer = Utils.findRequiredViewAsType(source, R.id.layout_Offline_transfer, "field 'layoutOfflineTransfer'", LinearLayout.class);
    target.textLinkman = Utils.findRequiredViewAsType(source, R.id.text_linkman, "field 'textLinkman'", PFLightTextView.class);
    target.layoutLinkman = Utils.findRequiredViewAsType(source, R.id.layout_linkman, "field 'layoutLinkman'", LinearLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.textWhetherInvoice = Utils.findRequiredViewAsType(source, R.id.text_whether_invoice, "field 'textWhetherInvoice'", PFLightTextView.class);
    target.textInvoiceType = Utils.findRequiredViewAsType(source, R.id.text_invoice_type, "field 'textInvoiceType'", PFLightTextView.class);
    target.textInvoiceHead = Utils.findRequiredViewAsType(source, R.id.text_invoice_head, "field 'textInvoiceHead'", PFLightTextView.class);
    target.textInvoiceStyle = Utils.findRequiredViewAsType(source, R.id.text_invoice_style, "field 'textInvoiceStyle'", PFLightTextView.class);
    target.textInvoiceCode = Utils.findRequiredViewAsType(source, R.id.text_invoice_code, "field 'textInvoiceCode'", PFLightTextView.class);
    target.layoutInvoiceCode = Utils.findRequiredViewAsType(source, R.id.layout_invoice_code, "field 'layoutInvoiceCode'", LinearLayout.class);
    target.layoutNoInvoice = Utils.findRequiredViewAsType(source, R.id.layout_no_invoice, "field 'layoutNoInvoice'", RelativeLayout.class);
    target.textEditInvoice = Utils.findRequiredViewAsType(source, R.id.text_edit_invoice, "field 'textEditInvoice'", PFLightTextView.class);
    target.layoutEditDeadline = Utils.findRequiredViewAsType(source, R.id.layout_edit_deadline, "field 'layoutEditDeadline'", FrameLayout.class);
    target.textEditDeadline = Utils.findRequiredViewAsType(source, R.id.text_edit_deadline, "field 'textEditDeadline'", PFLightTextView.class);
    target.textInvoiceContent = Utils.findRequiredViewAsType(source, R.id.text_invoice_content, "field 'textInvoiceContent'", PFLightTextView.class);
    target.layoutInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.layout_invoice_address, "field 'layoutInvoiceAddress'", LinearLayout.class);
    target.textAddressEmail = Utils.findRequiredViewAsType(source, R.id.text_address_email, "field 'textAddressEmail'", PFLightTextView.class);
    target.textInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.text_invoice_address, "field 'textInvoiceAddress'", PFLightTextView.class);
    target.textInvoicePrint = Utils.findRequiredViewAsType(source, R.id.text_invoice_print, "field 'textInvoicePrint'", PFLightTextView.class);
    target.layoutInvoice = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'layoutInvoice'", LinearLayout.class);
    // From here come the button row and the amount texts; the four action views after them each
    // get a listener.
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.textTipMoney = Utils.findRequiredViewAsType(source, R.id.text_tip_money, "field 'textTipMoney'", PFLightTextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", PFLightTextView.class);
    // Cancel, pay now, reorder and pay voucher are bound in the same four-step pattern. Each extra
    // clickable view needs its own field here, a listener, and matching cleanup in unbind().
    view = Utils.findRequiredView(source, R.id.text_cancel_order, "field 'textCancelOrder' and method 'onClick'");
    target.textCancelOrder = Utils.castView(view, R.id.text_cancel_order, "field 'textCancelOrder'", PFLightTextView.class);
    viewTextCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pay_now, "field 'textPayNow' and method 'onClick'");
    target.textPayNow = Utils.castView(view, R.id.text_pay_now, "field 'textPayNow'", PFLightTextView.class);
    viewTextPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_reorder, "field 'textReorder' and method 'onClick'");
    target.textReorder = Utils.castView(view, R.id.text_reorder, "field 'textReorder'", PFLightTextView.class);
    viewTextReorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pay_voucher, "field 'textPayVoucher' and method 'onClick'");
    target.textPayVoucher = Utils.castView(view, R.id.text_pay_voucher, "field 'textPayVoucher'", PFLightTextView.class);
    viewTextPayVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Remaining views are display-only: plain lookup and cast with no listener, so unbind() only
    // nulls their fields.
    target.textRefundMoney = Utils.findRequiredViewAsType(source, R.id.text_refund_money, "field 'textRefundMoney'", PFLightTextView.class);
    target.textAppendMoney = Utils.findRequiredViewAsType(source, R.id.text_append_money, "field 'textAppendMoney'", PFLightTextView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.llAppend = Utils.findRequiredViewAsType(source, R.id.ll_append, "field 'llAppend'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", PFLightTextView.class);
    target.layoutDiscountCode = Utils.findRequiredViewAsType(source, R.id.layout_discount_code, "field 'layoutDiscountCode'", LinearLayout.class);
    target.textDiscountPrice = Utils.findRequiredViewAsType(source, R.id.text_discount_price, "field 'textDiscountPrice'", PFLightTextView.class);
    target.textCouponStatus = Utils.findRequiredViewAsType(source, R.id.text_coupon_status, "field 'textCouponStatus'", PFLightTextView.class);
    target.textAppendStatus = Utils.findRequiredViewAsType(source, R.id.text_append_status, "field 'textAppendStatus'", PFLightTextView.class);
    target.layoutMember = Utils.findRequiredViewAsType(source, R.id.layout_member, "field 'layoutMember'", LinearLayout.class);
    target.textMember = Utils.findRequiredViewAsType(source, R.id.text_member, "field 'textMember'", PFLightTextView.class);
    target.ptvReceivingUnit = Utils.findRequiredViewAsType(source, R.id.ptv_receiving_unit, "field 'ptvReceivingUnit'", PFLightTextView.class);
    target.ptvBank = Utils.findRequiredViewAsType(source, R.id.ptv_bank, "field 'ptvBank'", PFLightTextView.class);
    target.ptvCardNum = Utils.findRequiredViewAsType(source, R.id.ptv_card_num, "field 'ptvCardNum'", PFLightTextView.class);
    target.layoutProve = Utils.findRequiredViewAsType(source, R.id.layout_prove, "field 'layoutProve'", RelativeLayout.class);
    target.imageProve = Utils.findRequiredViewAsType(source, R.id.image_prove, "field 'imageProve'", ImageView.class);
    target.tipUploadImg = Utils.findRequiredViewAsType(source, R.id.tip_upload_img, "field 'tipUploadImg'", PFLightTextView.class);
    // Only the RecyclerView reference is bound here. This class sets no adapter or layout manager
    // on it.
    target.recyclerUploadImg = Utils.findRequiredViewAsType(source, R.id.recycler_upload_img, "field 'recyclerUploadImg'", RecyclerView.class);
    target.textReason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'textReason'", PFLightTextView.class);
    target.textSubmit = Utils.findRequiredViewAsType(source, R.id.text_submit, "field 'textSubmit'", PFLightTextView.class);
  }

  /**
   * CallSuper requires any subclass overriding unbind() to call this version, so the fields and
   * listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActOrderDetailActivity target = this.target;
    // Second and later calls throw, because the first call already nulled the target. Callers must
    // therefore unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding is marked released even if a later step
    // fails.
    this.target = null;

    // After these assignments, any activity code that reads a bound field gets null. A late
    // callback that touches a view after unbind() would fail with a NullPointerException instead
    // of reaching a detached view.
    target.textTip = null;
    target.textOrderNumber = null;
    target.imageCheckBarcode = null;
    target.textOrderStatus = null;
    target.textOrderTime = null;
    target.textPayWay = null;
    target.textPayStatus = null;
    target.textActName = null;
    target.textAmountMoney = null;
    target.textTotalMoney = null;
    target.textCouponMoney = null;
    target.layoutMoney = null;
    target.imageQr = null;
    target.layoutQr = null;
    target.textQrWxName = null;
    target.layoutOfflineTransfer = null;
    target.textLinkman = null;
    target.layoutLinkman = null;
    target.layoutInfo = null;
    target.textWhetherInvoice = null;
    target.textInvoiceType = null;
    target.textInvoiceHead = null;
    target.textInvoiceStyle = null;
    target.textInvoiceCode = null;
    target.layoutInvoiceCode = null;
    target.layoutNoInvoice = null;
    target.textEditInvoice = null;
    target.layoutEditDeadline = null;
    target.textEditDeadline = null;
    target.textInvoiceContent = null;
    target.layoutInvoiceAddress = null;
    target.textAddressEmail = null;
    target.textInvoiceAddress = null;
    target.textInvoicePrint = null;
    target.layoutInvoice = null;
    target.layoutButton = null;
    target.textTipMoney = null;
    target.textMoney = null;
    target.textCancelOrder = null;
    target.textPayNow = null;
    target.textReorder = null;
    target.textPayVoucher = null;
    target.textRefundMoney = null;
    target.textAppendMoney = null;
    target.llRefund = null;
    target.llAppend = null;
    target.tips = null;
    target.layoutDiscountCode = null;
    target.textDiscountPrice = null;
    target.textCouponStatus = null;
    target.textAppendStatus = null;
    target.layoutMember = null;
    target.textMember = null;
    target.ptvReceivingUnit = null;
    target.ptvBank = null;
    target.ptvCardNum = null;
    target.layoutProve = null;
    target.imageProve = null;
    target.tipUploadImg = null;
    target.recyclerUploadImg = null;
    target.textReason = null;
    target.textSubmit = null;

    // Removing the listener breaks the path from each view back to the anonymous listener, which
    // captures the activity as target. Each of the six fields is non-null here because the
    // constructor assigns them all before it returns.
    viewTextActName.setOnClickListener(null);
    viewTextActName = null;
    viewImageQr.setOnClickListener(null);
    viewImageQr = null;
    viewTextCancelOrder.setOnClickListener(null);
    viewTextCancelOrder = null;
    viewTextPayNow.setOnClickListener(null);
    viewTextPayNow = null;
    viewTextReorder.setOnClickListener(null);
    viewTextReorder = null;
    viewTextPayVoucher.setOnClickListener(null);
    // Clearing the view reference too leaves this binding holding no views or activity once
    // unbind() finishes.
    viewTextPayVoucher = null;
  }
}
