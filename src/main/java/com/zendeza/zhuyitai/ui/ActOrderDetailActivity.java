/*
 * Loads one event-registration order from the server and shows it: status, amounts, attendee rows,
 * invoice data, payment details and the identity-proof audit section. It also wires the actions
 * the order allows. onCreate reads the order id from the intent, onHide sets up the placeholder
 * views, and onShow posts the id with the stored credentials; renderOrderDetail then rebuilds
 * every section from the JSON and records the values that later click handlers read. Submitting
 * proof loops through submitProve and uploadImages: each local image is uploaded, its returned
 * file id is saved in uploadedFileIds, and once all ids exist the combined id list is posted and
 * onShow reloads the order. Every request is tagged with this.toString(), so onDestroy can cancel
 * them in one call.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.GridNetUploadAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.ActOrderDetail;
import com.zendeza.zhuyitai.bean.ActivePayStatus;
import com.zendeza.zhuyitai.bean.UploadProve;
import com.zendeza.zhuyitai.bean.eventbus.CancelOrderEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ActiveBarcodePopup;
import com.zendeza.zhuyitai.view.ActiveJoinerPopup;
import com.zendeza.zhuyitai.view.CancelOrderDialog;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SaveQrcodePopup;
import com.zendeza.zhuyitai.view.WrongOrderDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActOrderDetailActivity extends BaseActivity {
    /**
     * Set once in onCreate from the "orderId" extra. It is sent with the detail, pay-status,
     * audit-submit and cancel calls; it is null if the extra is absent.
     */
    private String orderId;
    /**
     * Read from the "position" extra, with -1 when the extra is missing. Only the cancel dialog
     * receives it.
     */
    private int position;
    private long lastRefreshTime;
    /**
     * Null until the first successful render. The activity-name and reorder clicks send it as
     * "activeId".
     */
    private String productId;//活动id
    @BindView(R.id.text_order_status)
    PFLightTextView textOrderStatus;
    @BindView(R.id.text_pay_way)
    PFLightTextView textPayWay;
    @BindView(R.id.text_order_number)
    PFLightTextView textOrderNumber;
    @BindView(R.id.text_order_time)
    PFLightTextView textOrderTime;
    @BindView(R.id.image_check_barcode)
    ImageView imageCheckBarcode;
    @BindView(R.id.text_pay_status)
    PFLightTextView textPayStatus;
    @BindView(R.id.image_prove)
    ImageView imageProve;
    @BindView(R.id.text_reason)
    PFLightTextView textReason;
    @BindView(R.id.recycler_upload_img)
    RecyclerView recyclerUploadImg;
    @BindView(R.id.tip_upload_img)
    PFLightTextView tipUploadImg;
    @BindView(R.id.text_submit)
    PFLightTextView textSubmit;
    @BindView(R.id.layout_prove)
    RelativeLayout layoutProve;
    @BindView(R.id.text_act_name)
    PFLightTextView textActName;
    @BindView(R.id.text_amount_money)
    PFLightTextView textAmountMoney;
    @BindView(R.id.text_money)
    PFLightTextView textMoney;
    @BindView(R.id.layout_money)
    LinearLayout layoutMoney;
    @BindView(R.id.text_total_money)
    PFLightTextView textTotalMoney;
    /**
     * Shows body.off_price with a minus sign. It turns grey, and textCouponStatus appears, when
     * coupon_del_flag is "1".
     */
    @BindView(R.id.text_coupon_money)//优惠券
            PFLightTextView textCouponMoney;
    @BindView(R.id.layout_discount_code)//优惠码
            LinearLayout layoutDiscountCode;
    @BindView(R.id.text_discount_price)//优惠码的值
            PFLightTextView textDiscountPrice;

    @BindView(R.id.layout_member)//高级会员
            LinearLayout layoutMember;
    @BindView(R.id.text_member)//高级会员的值
            PFLightTextView textMember;

    /**
     * Always filled with a leading minus sign, even when refund_money is zero.
     */
    @BindView(R.id.text_refund_money)
    PFLightTextView textRefundMoney;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.layout_invoice)
    LinearLayout layoutInvoice;
    @BindView(R.id.text_whether_invoice)
    PFLightTextView textWhetherInvoice;
    @BindView(R.id.text_invoice_type)
    PFLightTextView textInvoiceType;
    @BindView(R.id.text_invoice_head)
    PFLightTextView textInvoiceHead;
    @BindView(R.id.layout_invoice_code)//纳税人识别号
            LinearLayout layoutInvoiceCode;
    @BindView(R.id.text_invoice_code)
    PFLightTextView textInvoiceCode;
    @BindView(R.id.text_invoice_content)
    PFLightTextView textInvoiceContent;
    @BindView(R.id.text_invoice_style)
    PFLightTextView textInvoiceStyle;
    @BindView(R.id.layout_invoice_address)
    LinearLayout layoutInvoiceAddress;
    @BindView(R.id.text_address_email)
    PFLightTextView textAddressEmail;
    @BindView(R.id.text_invoice_address)
    PFLightTextView textInvoiceAddress;
    @BindView(R.id.text_invoice_print)
    PFLightTextView textInvoicePrint;
    @BindView(R.id.layout_no_invoice)
    RelativeLayout layoutNoInvoice;
    /**
     * Hidden at the start of every render. It is shown only for pay_type "2" with pay_status "2"
     * when account info is present.
     */
    @BindView(R.id.layout_Offline_transfer)
    LinearLayout layoutOfflineTransfer;
    @BindView(R.id.ptv_receiving_unit)
    PFLightTextView ptvReceivingUnit;
    @BindView(R.id.ptv_bank)
    PFLightTextView ptvBank;
    @BindView(R.id.ptv_card_num)
    PFLightTextView ptvCardNum;
    @BindView(R.id.layout_linkman)
    LinearLayout layoutLinkman;
    @BindView(R.id.text_linkman)
    PFLightTextView textLinkman;
    @BindView(R.id.layout_qr)
    LinearLayout layoutQr;
    @BindView(R.id.image_qr)
    SimpleDraweeView imageQr;
    @BindView(R.id.text_qr_wxname)
    PFLightTextView textQrWxName;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.text_pay_voucher)
    PFLightTextView textPayVoucher;
    @BindView(R.id.text_cancel_order)
    PFLightTextView textCancelOrder;
    @BindView(R.id.text_pay_now)
    PFLightTextView textPayNow;
    @BindView(R.id.text_reorder)
    PFLightTextView textReorder;
    /**
     * onHide gives this view a click listener that opens an H5Activity page.
     */
    @BindView(R.id.tips)
    PFLightTextView tips;
    /**
     * Holds textEditDeadline. The invoice-edit branch shows it, and so does the branch for an
     * issued electronic invoice, which also replaces its text.
     */
    @BindView(R.id.layout_edit_deadline)
    FrameLayout layoutEditDeadline;
    @BindView(R.id.text_edit_deadline)
    PFLightTextView textEditDeadline;
    @BindView(R.id.text_edit_invoice)
    PFLightTextView textEditInvoice;
    @BindView(R.id.text_tip_money)
    PFLightTextView textTipMoney;
    /**
     * Copied from body.qr_code on every render. The image_qr click opens the save popup only when
     * this value is non-empty.
     */
    private String qrCode;//二维码的url
    /**
     * Assigned only when online_type is "2". Otherwise it keeps its previous value, or null.
     */
    private String wechatName;//微信名字
    @BindView(R.id.text_tip)
    PFLightTextView textTip;
    private Timer pollTimer;
    /**
     * Copied from body.real_total on each render and passed to requestPayStatus by the pay-now
     * button. It is 0.0 before the first render.
     */
    private double realTotal;//实付金额
    //附加退款，优惠券退款
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    /**
     * The additional-refund row. The render hides it when the formatted amount text equals the
     * zero value "￥0.00".
     */
    @BindView(R.id.ll_append)
    LinearLayout llAppend;
    @BindView(R.id.text_append_money)
    PFLightTextView textAppendMoney;
    @BindView(R.id.text_coupon_status)
    PFLightTextView textCouponStatus;
    @BindView(R.id.text_append_status)
    PFLightTextView textAppendStatus;

    /**
     * Built on the first barcode tap from the order number and barcode captured in that render,
     * then reused for every later tap.
     */
    private ActiveBarcodePopup barcodePopup;

    /**
     * Asks the server whether the order still needs payment and routes on the answer. A positive
     * pay_status opens OnlinePayActivity with order type "4" and the amount. Any other value opens
     * ActOrderSuccessActivity. If getNetworkType reports 0, a toast is shown and no request is
     * sent.
     */
    private void requestPayStatus(final String orderId, final double realTotal) {
        if (CommonUtils.getNetworkType(activity) == 0) {//无网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // Credentials come from stored preferences. A missing user id is sent as an empty string,
        // and a missing token is sent as the default placeholder text.
        String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        // The tag lets onDestroy cancel this call together with the other requests of this screen.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/pay/getPayStatus.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("orderId", orderId)
                .tag(this.toString())
                .build()
                .connTimeOut(5 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure only shows a toast; the user stays on this screen.
                        ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("获取订单是否需要支付：" + response);
                        ActivePayStatus payStatus = JsonUtils.fromJson(response, ActivePayStatus.class);
                        // An unparseable reply, or one without a body, is treated like a network
                        // failure, and no navigation happens.
                        if (payStatus == null || payStatus.body == null) {
                            ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
                            return;
                        }
                        // When head.success is false the server message is shown, but routing
                        // below still runs, based on the body.
                        if (payStatus.head != null) {
                            if (!payStatus.head.success)
                                ToastUtils.showToast(payStatus.head.msg);
                        }
                        // Example: pay_status 1 gives needPay true and opens the payment screen. A
                        // value of 0 or less opens the success screen instead.
                        boolean needPay = payStatus.body.pay_status > 0 ? true : false;
                        if (needPay) {//报名订单继续支付
                            Intent intent = new Intent(activity, OnlinePayActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderType", "4");//4报名
                            intent.putExtra("realTotal", realTotal);
                            activity.startActivity(intent);
                        } else {//无需支付
                            activity.startActivity(new Intent(activity, ActOrderSuccessActivity.class).putExtra("orderId", orderId));
                        }
                    }
                });

    }

    /**
     * Replaced each time setupProveSection finds a ticket that requires an audit. It stays null
     * when no ticket does, and submitProve then returns at once.
     */
    private GridNetUploadAdapter gridNetUploadAdapter;

    /**
     * The proof section is shown only if some ticket has is_required_site_audit "1". The loop
     * stops at the first such ticket, so the section is set up at most once per render.
     * audit_status "0" (pending) gives an editable grid and a submit button. "1" (passed) gives a
     * grid with false as its third argument and no submit button. Any other value, including null,
     * is treated as rejected: the reason is shown, along with an editable grid and a submit
     * button.
     */
    private void setupProveSection(ActOrderDetail response) {
        // Assigned before the ticket check, so submitProve sees the latest server-side file list
        // even when the section stays hidden.
        certificateFiles = response.body.certificate_file_list;
        // Hidden first, so a re-render hides the section again when no ticket qualifies any more.
        layoutProve.setVisibility(View.GONE);
        for (ActOrderDetail.BodyBean.TicketsBean ticket : response.body.tickets) {
            if ("1".equals(ticket.is_required_site_audit)) {
                layoutProve.setVisibility(View.VISIBLE);
                if ("0".equals(response.body.audit_status)) {
                    //待审核
                    imageProve.setImageResource(R.drawable.prove_wait);
                    textReason.setVisibility(View.GONE);
                    tipUploadImg.setVisibility(View.VISIBLE);
                    recyclerUploadImg.setVisibility(View.VISIBLE);
                    // All three branches repeat the same grid setup: three columns, fixed size, no
                    // scroll bars and no nested scrolling. The branches differ only in the
                    // adapter's third argument and the submit button.
                    recyclerUploadImg.setLayoutManager(new GridLayoutManager(activity, 3));
                    recyclerUploadImg.setHasFixedSize(true);
                    recyclerUploadImg.setVerticalScrollBarEnabled(false);
                    recyclerUploadImg.setHorizontalScrollBarEnabled(false);
                    recyclerUploadImg.setNestedScrollingEnabled(false);
                    // The third argument is true here and in the rejected branch. It is false only
                    // for a passed audit, which is also the only branch without a submit button.
                    gridNetUploadAdapter = new GridNetUploadAdapter(activity, certificateFiles, true);
                    recyclerUploadImg.setAdapter(gridNetUploadAdapter);
                    textSubmit.setVisibility(View.VISIBLE);
                    // The click goes through submitProve, which reads whatever adapter
                    // gridNetUploadAdapter points to at click time.
                    textSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitProve();
                        }
                    });
                } else {
                    if ("1".equals(response.body.audit_status)) {
                        //已通过
                        imageProve.setImageResource(R.drawable.prove_yes);
                        tipUploadImg.setVisibility(View.GONE);
                        textReason.setVisibility(View.GONE);
                        textSubmit.setVisibility(View.GONE);
                        recyclerUploadImg.setVisibility(View.VISIBLE);
                        recyclerUploadImg.setLayoutManager(new GridLayoutManager(activity, 3));
                        recyclerUploadImg.setHasFixedSize(true);
                        recyclerUploadImg.setVerticalScrollBarEnabled(false);
                        recyclerUploadImg.setHorizontalScrollBarEnabled(false);
                        recyclerUploadImg.setNestedScrollingEnabled(false);
                        gridNetUploadAdapter = new GridNetUploadAdapter(activity, certificateFiles, false);
                        recyclerUploadImg.setAdapter(gridNetUploadAdapter);
                    } else {
                        //未通过
                        imageProve.setImageResource(R.drawable.prove_no);
                        tipUploadImg.setVisibility(View.VISIBLE);
                        textReason.setVisibility(View.VISIBLE);
                        // The server's reason text follows the fixed prefix.
                        textReason.setText("原因：" + response.body.reasons);
                        recyclerUploadImg.setLayoutManager(new GridLayoutManager(context, 3));
                        recyclerUploadImg.setHasFixedSize(true);
                        recyclerUploadImg.setVerticalScrollBarEnabled(false);
                        recyclerUploadImg.setHorizontalScrollBarEnabled(false);
                        recyclerUploadImg.setNestedScrollingEnabled(false);
                        gridNetUploadAdapter = new GridNetUploadAdapter(activity, certificateFiles, true);
                        recyclerUploadImg.setAdapter(gridNetUploadAdapter);
                        textSubmit.setVisibility(View.VISIBLE);
                        textSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitProve();
                            }
                        });
                    }

                }
                // Only the first ticket that needs an audit decides the section; any later such
                // tickets are ignored.
                break;
            }
        }


    }

    /**
     * Parses the detail JSON and rebuilds the screen. Unparseable data, or data missing its head
     * or body, shows the no-network view. A failed head shows the server message and leaves
     * earlier contents on screen. Otherwise the sections are filled in this order: header and
     * barcode, proof section, amounts, ticket and attendee rows, invoice, action buttons, then
     * transfer, contact and QR blocks. Fields read by later clicks (productId, realTotal, qrCode,
     * wechatName) are stored along the way.
     */
    private void renderOrderDetail(String responseData) {
        final ActOrderDetail response = JsonUtils.fromJson(responseData, ActOrderDetail.class);
        if (response == null || response.head == null || response.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
            return;
        }
        if (!response.head.success) {
            ToastUtils.showToast(response.head.msg);
            // Nothing is rebuilt, so views from any earlier successful render remain as they were.
            return;
        }
        textOrderStatus.setText(response.body.order_status_name);//订单状态中文描述
        textPayWay.setText("付款方式:  " + response.body.pay_type_name);//付款方式中文描述
        textOrderNumber.setText("订单编号:  " + response.body.order_master_no);
        textOrderTime.setText("下单时间:  " + DateUtils2.formatDateTimeSeconds(response.body.order_time));//order_time转成字符串
        // Copied into final locals so the barcode listener can capture them.
        final String orderMasterNo = response.body.order_master_no, barcode = response.body.barcode;
        imageCheckBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (barcodePopup == null) {
                    barcodePopup = new ActiveBarcodePopup(activity, orderMasterNo, barcode);
                }
                barcodePopup.show();
            }
        });
        LogUtils.logLong("下单时间:  " + DateUtils2.formatDateTimeSeconds(response.body.order_time));
        // The prefix is five characters plus two spaces, which is 7 characters. The red span from
        // index 7 therefore colours only the status name.
        SpannableString payStatus = new SpannableString("支付状态:  " + response.body.pay_status_name);
        if ("待支付".equals(response.body.pay_status_name)) {//待支付时状态文字标红
            payStatus.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.textRed)), 7, payStatus.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textPayStatus.setText(payStatus);
        // Runs before the money section. It also refreshes certificateFiles, which submitProve
        // relies on.
        setupProveSection(response);
        textActName.setText(response.body.product_name);
        productId = response.body.product_id;//活动id
        textAmountMoney.setText("￥" + CommonUtils.formatTwoDecimals(response.body.real_total));//实付金额
        // The digits after the decimal point are drawn at 12dp. For example, if the formatted text
        // is 128.50, indexOf gives 3 and the span covers "50". If no point is found, or it sits at
        // index 0, textMoney keeps its old text.
        String payDontimeStr = CommonUtils.formatTwoDecimals(response.body.real_total);
        int end = payDontimeStr.indexOf(".");
        if (end > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(payDontimeStr);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            builder.setSpan(sizeSpan, end + 1, payDontimeStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textMoney.setText(builder);
        }
        // Stored as the raw double, not the formatted string, because requestPayStatus forwards it
        // as a number.
        realTotal = response.body.real_total;

        textTotalMoney.setText("￥" + CommonUtils.formatTwoDecimals(response.body.total));
        textCouponMoney.setText("-￥" + CommonUtils.formatTwoDecimals(response.body.off_price));//优惠券
        // "1" shows the discount-code row with the code price; any other value hides the row.
        if ("1".equals(response.body.whether_show_coupon_rule)) {//1:显示
            //优惠码
            layoutDiscountCode.setVisibility(View.VISIBLE);
            textDiscountPrice.setText("-￥" + CommonUtils.formatTwoDecimalsFromString(response.body.coupon_code_price));
        } else {
            layoutDiscountCode.setVisibility(View.GONE);
        }
        // "1" shows the member discount row; any other value hides it.
        if ("1".equals(response.body.is_knowledge_member_order)) {//1:显示
            //高级会员
            layoutMember.setVisibility(View.VISIBLE);
            textMember.setText("-￥" + CommonUtils.formatTwoDecimalsFromString(response.body.member_off_price));
        } else {
            layoutMember.setVisibility(View.GONE);
        }
        textRefundMoney.setText("-￥" + CommonUtils.formatTwoDecimals(response.body.refund_money));//已退款
        // A negative value is shown with the minus sign placed before the currency sign. For
        // example, -3.5 becomes "-￥" followed by the two-decimal form of 3.5. Zero or a positive
        // amount gets no sign.
        if (response.body.additional_price >= 0) {
            textAppendMoney.setText("￥" + CommonUtils.formatTwoDecimals(response.body.additional_price));//附加退款
        } else {
            textAppendMoney.setText("-￥" + CommonUtils.formatTwoDecimals(Math.abs(response.body.additional_price)));//附加退款
        }

        // The check compares rendered text, so it relies on zero formatting as "0.00". It only
        // hides the row; nothing in this method shows it again.
        if ("￥0.00".equals(textAppendMoney.getText().toString())) {//附加退款的金额为0的时候隐藏
            llAppend.setVisibility(View.GONE);
        }
        //显示状态时文字变成灰色
        if ("1".equals(response.body.additional_price_flag)) {//1显示
            textAppendStatus.setVisibility(View.VISIBLE);
            textAppendMoney.setTextColor(DisplayUtils.getColor(R.color._999999));
        } else {
            textAppendStatus.setVisibility(View.GONE);
            textAppendMoney.setTextColor(DisplayUtils.getColor(R.color.textBlack));
        }
        if ("1".equals(response.body.coupon_del_flag)) {//1:显示
            textCouponStatus.setVisibility(View.VISIBLE);
            textCouponMoney.setTextColor(DisplayUtils.getColor(R.color._999999));
        } else {
            textCouponStatus.setVisibility(View.GONE);
            textCouponMoney.setTextColor(DisplayUtils.getColor(R.color.textBlack));
        }
        // Saved for the image_qr click handler.
        qrCode = response.body.qr_code;
        // Cleared first, so a refresh does not append a second copy of every ticket block.
        layoutInfo.removeAllViews();
        // One block per ticket, with one attendee row per seat inside it. Each row reads conferees
        // by index up to ticket_num, so conferees must hold at least ticket_num entries or get(j)
        // throws.
        for (int i = 0; i < response.body.tickets.size(); i++) {
            // Inflated against layoutInfo for layout params but not attached. It is added once its
            // rows are filled.
            LinearLayout infoLayout = (LinearLayout) inflater.inflate(R.layout.item_actorder_detail_info, layoutInfo, false);
            TextView textTicketName = (PFLightTextView) infoLayout.findViewById(R.id.text_ticket_name); //项目名称
            TextView textTicketPrice = (PFLightTextView) infoLayout.findViewById(R.id.text_ticket_price);//项目价格
            TextView signNormal = (PFLightTextView) infoLayout.findViewById(R.id.sign_normal);
            TextView signInspect = (PFLightTextView) infoLayout.findViewById(R.id.sign_inspect);
            TextView signTraining = (PFLightTextView) infoLayout.findViewById(R.id.sign_training);

            textTicketName.setText(response.body.tickets.get(i).ticket_name);
            final String introduce_pic_url = response.body.tickets.get(i).introduce_pic_url;
            // Only tickets with an intro picture get an underlined name that opens ImageActivity
            // with the picture URL.
            if (!TextUtils.isEmpty(introduce_pic_url)) {
                // setFlags replaces every paint flag, so anti-aliasing has to be turned on again
                // on the next line.
                textTicketName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                textTicketName.getPaint().setAntiAlias(true);//抗锯齿
                textTicketName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ImageActivity.class);
                        intent.putExtra("info_large_image", introduce_pic_url);
                        activity.startActivity(intent);
                    }
                });
            }
            textTicketPrice.setText("￥" + CommonUtils.formatTwoDecimalsFromString(response.body.tickets.get(i).ticket_price));//项目价格

            // Exactly one of the three tag views ends up visible for each ticket.
            if ("1".equals(response.body.tickets.get(i).ticket_classify)) {//报名项目类别：1 产检 2 培训 其他为普通项目
                signInspect.setVisibility(View.VISIBLE);
                signNormal.setVisibility(View.GONE);
                signTraining.setVisibility(View.GONE);
            } else if ("2".equals(response.body.tickets.get(i).ticket_classify)) {
                signTraining.setVisibility(View.VISIBLE);
                signNormal.setVisibility(View.GONE);
                signInspect.setVisibility(View.GONE);
            } else {
                signNormal.setVisibility(View.VISIBLE);
                signInspect.setVisibility(View.GONE);
                signTraining.setVisibility(View.GONE);
            }
            // Example: ticket_num 2 adds two rows, built from conferees 0 and 1.
            for (int j = 0; j < response.body.tickets.get(i).ticket_num; j++) {
                View view = inflater.inflate(R.layout.item_actorder_name_code, infoLayout, false);
                final TextView textName = (PFLightTextView) view.findViewById(R.id.text_name);
                TextView textStatus = (PFLightTextView) view.findViewById(R.id.text_status);
                TextView textCode = (PFLightTextView) view.findViewById(R.id.text_code);//项目码
                // A local view of the row that shadows the field of the same name. Only this row's
                // discount layout is changed.
                final LinearLayout layoutDiscountCode = (LinearLayout) view.findViewById(R.id.layout_discount_code);
                TextView textDiscountCode = (PFLightTextView) view.findViewById(R.id.text_discount_code);//优惠码
                TextView textDiscountPrice = (PFLightTextView) view.findViewById(R.id.text_discount_price);//优惠金额
                PFLightTextView ptvMemberPrice = (PFLightTextView) view.findViewById(R.id.text_member_price);//会员
                final ActOrderDetail.BodyBean.TicketsBean.ConfereesBean bean = response.body.tickets.get(i).conferees.get(j);
                // online_type "1" shows the attendee's name; any other value shows the WeChat id.
                if ("1".equals(response.body.online_type)) {//线上类型：1显示姓名，否则显示微信
                    textName.setText(bean.conferee_name);
                } else {
                    textName.setText(bean.conferee_wechat);
                }
                if ("1".equals(bean.refund_status)) {
                    textStatus.setVisibility(View.VISIBLE);
                } else {
                    textStatus.setVisibility(View.GONE);
                }
                // The placeholder is written into the bean itself, so the attendee popup also
                // shows "--".
                if (TextUtils.isEmpty(bean.conferee_cdkey)) {
                    bean.conferee_cdkey = "--";
                }
                textCode.setText(bean.conferee_cdkey);//项目码
                if (!TextUtils.isEmpty(bean.coupon_code)) {//优惠码
                    textDiscountCode.setText(bean.coupon_code);
                    // off_price is inserted as received, without two-decimal formatting.
                    textDiscountPrice.setText("(-￥" + bean.off_price + ")");//优惠券价格
                    layoutDiscountCode.setVisibility(View.VISIBLE);
                } else {
                    layoutDiscountCode.setVisibility(View.GONE);
                }

                final String online_type = response.body.online_type;
                view.findViewById(R.id.text_check).setVisibility(View.VISIBLE);
                // Tapping anywhere on the row opens the attendee popup for that row's bean.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ActiveJoinerPopup(activity, bean, online_type).show();
                    }
                });
                infoLayout.addView(view);
            }
            layoutInfo.addView(infoLayout);
        }
        // For pay_type "4" the whole invoice block is skipped, and those views keep what the
        // layout or the last render left.
        if (!"4".equals(response.body.pay_type)) {
            if ("1".equals(response.body.invoice_status)) {
                //有发票信息
                if ("1".equals(response.body.invoice.user_modify_status)) {
                    // If invoice_content_id is empty, invoice_contentId is copied into it. This
                    // happens before the edit click reads the id.
                    if (TextUtils.isEmpty(response.body.invoice.invoice_content_id)) {
                        response.body.invoice.invoice_content_id = response.body.invoice.invoice_contentId;
                    }
                    textEditInvoice.setVisibility(View.VISIBLE);
                    layoutEditDeadline.setVisibility(View.VISIBLE);
                    String editDeadline = response.body.invoice.modify_end_time;
                    try {
                        // Keeps only the first ten characters of modify_end_time. A null or
                        // shorter value throws, and the catch shows the text without a date.
                        editDeadline = editDeadline.substring(0, 10);
                        textEditDeadline.setText("付款单位必须与开票单位保持一致，否则财务有权拒绝开票，发票信息修改截止到" + editDeadline + "，请尽快修改。");
                    } catch (Exception e) {
                        LogUtils.logLong("发票修改截止日期截取错误");
                        textEditDeadline.setText("付款单位必须与开票单位保持一致，否则财务有权拒绝开票，发票信息修改有截止日期，请尽快修改。");
                    }
                    final String product_id = response.body.product_id;//活动id

                    // Request code 2 matches onActivityResult, which reloads the order only when
                    // the editor returns result code 1.
                    textEditInvoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, InvoiceInfoActivity.class);
                            intent.putExtra("orderType", "4");//4活动
                            intent.putExtra("productId", product_id);
                            intent.putExtra("invoiceStatus", response.body.invoice_status);
                            intent.putExtra("invoiceTypeId", response.body.invoice.invoice_type);
                            intent.putExtra("invoiceContentId", response.body.invoice.invoice_content_id);
                            intent.putExtra("invoiceHead", response.body.invoice.invoice_name);//发票抬头
                            intent.putExtra("invoiceCode", response.body.invoice.invoice_code);//发票纳税人识别号
                            intent.putExtra("mailAddress", response.body.invoice.mail_address);//收件人地址
                            boolean invoicePersonal;//是否为个人
                            // invoice_name_type "1" marks a personal invoice. A personal head
                            // equal to "个人" replaces the head extra put earlier with an empty
                            // string.
                            if ("1".equals(response.body.invoice.invoice_name_type)) {
                                invoicePersonal = true;
                                if ("个人".equals(response.body.invoice.invoice_name)) {//个人不携带发票抬头
                                    intent.putExtra("invoiceHead", "");
                                }
                            } else {
                                invoicePersonal = false;
                            }
                            intent.putExtra("invoicePersonal", invoicePersonal);
                            //invoice_form为"2"时为纸质，其余按电子传递
                            boolean conventionalIsElectron = "2".equals(response.body.invoice.invoice_form) ? false : true;
                            intent.putExtra("invoiceForm", conventionalIsElectron);
                            intent.putExtra("invoice_email", response.body.invoice.email_address);
                            intent.putExtra("invoice_remarks", response.body.invoice.invoice_remark);
                            intent.putExtra("invoice_id", response.body.invoice.order_invoice_id);
                            activity.startActivityForResult(intent, 2);
                        }
                    });
                } else {
                    textEditInvoice.setVisibility(View.GONE);
                    layoutEditDeadline.setVisibility(View.GONE);
                }
                // These invoice fields are filled whether or not editing is allowed.
                textWhetherInvoice.setText("是");//是否开发票
                textInvoiceType.setText(response.body.invoice.invoice_type_name);//发票类型
                textInvoiceHead.setText(response.body.invoice.invoice_name);//发票抬头
                // "2" shows the taxpayer-id row. If the code is empty, the row's text is left as
                // it was.
                if ("2".equals(response.body.invoice.invoice_name_type)) {//开票单位
                    if (!TextUtils.isEmpty(response.body.invoice.invoice_code)) {//纳税人识别号
                        textInvoiceCode.setText(response.body.invoice.invoice_code);
                    }
                    layoutInvoiceCode.setVisibility(View.VISIBLE);
                } else {
                    layoutInvoiceCode.setVisibility(View.GONE);
                }
                textInvoiceContent.setText(response.body.invoice.invoice_content);
                // Form "1" shows the email row with email_address; any other form is labelled
                // paper and hides that row.
                if ("1".equals(response.body.invoice.invoice_form)) {//1电子发票 其他为纸质发票
                    textInvoiceStyle.setText("电子发票");
                    textAddressEmail.setText("电子邮箱");
                    textInvoiceAddress.setText(response.body.invoice.email_address);
                    layoutInvoiceAddress.setVisibility(View.VISIBLE);
                } else {
                    layoutInvoiceAddress.setVisibility(View.GONE);
                    textInvoiceStyle.setText("纸质发票");
                }
                // For an issued electronic invoice, the deadline text is replaced with the
                // download notice, and the notice is shown even when editing is off.
                if ("1".equals(response.body.invoice.open_invoice_status)) { //1已开具
                    if ("1".equals(response.body.invoice.invoice_form)) {
                        textInvoicePrint.setText("已开具，请用电脑端下载");
                        textEditDeadline.setText("下载电子发票功能将在活动结束3个月后关闭，请尽快下载！");
                        layoutEditDeadline.setVisibility(View.VISIBLE);
                    } else {
                        textInvoicePrint.setText("已开具");
                    }
                } else {
                    textInvoicePrint.setText("未开具");
                }
                layoutInvoice.setVisibility(View.VISIBLE);
                layoutNoInvoice.setVisibility(View.GONE);
            } else {
                //无发票信息
                layoutInvoice.setVisibility(View.GONE);
                layoutNoInvoice.setVisibility(View.VISIBLE);
            }
        }

        // Buttons and payment blocks return to defaults before the rules below, so a re-render
        // does not keep state from the last one.
        textTipMoney.setVisibility(View.VISIBLE);
        textMoney.setVisibility(View.VISIBLE);
        layoutOfflineTransfer.setVisibility(View.GONE);
        layoutLinkman.setVisibility(View.GONE);
        layoutQr.setVisibility(View.GONE);
        layoutButton.setVisibility(View.VISIBLE);
        //相关ui置为初始值
        textPayVoucher.setVisibility(View.GONE);
        textCancelOrder.setVisibility(View.GONE);
        textPayNow.setVisibility(View.GONE);
        textReorder.setVisibility(View.GONE);
        //先显示提示
        if ("2".equals(response.body.pay_type) && "2".equals(response.body.pay_status) && !"3".equals(response.body.order_status)) {
            // The transfer-deadline tip is shown only for pay_type "2" with pay_status "2", and
            // only when order_status is not "3".
            textTip.setText("请在7天内付清款项，超过10天未对账系统自动会取消订单。到账周期为3个工作日。");
            textTip.setVisibility(View.VISIBLE);
        } else {
            textTip.setVisibility(View.GONE);
        }
        // With pay_type "1" and the same unpaid, not-"3" condition, the tip is hidden and the
        // pay-now button shown.
        if ("1".equals(response.body.pay_type) && "2".equals(response.body.pay_status) && !"3".equals(response.body.order_status)) {
            textTip.setVisibility(View.GONE);
            textPayNow.setVisibility(View.VISIBLE);
        }
        // The voucher upload button is shown for every pay_type "2" order, whatever the pay or
        // order status.
        if ("2".equals(response.body.pay_type)) {
            textPayVoucher.setVisibility(View.VISIBLE);
        }
        // Cancel is offered when pay_status is "2" or pay_type is "4", unless order_status is "3".
        if (("2".equals(response.body.pay_status) || "4".equals(response.body.pay_type)) && !"3".equals(response.body.order_status)) {
            textCancelOrder.setVisibility(View.VISIBLE);
        }
        // Reorder is offered when pay_status is "5" or order_status is "3".
        if (("5".equals(response.body.pay_status) || "3".equals(response.body.order_status))) {
            textReorder.setVisibility(View.VISIBLE);
        }
        //经过上面以后，还是没有需要显示的内容，将button隐藏
        if (textPayVoucher.getVisibility() == View.GONE &&
                textPayNow.getVisibility() == View.GONE &&
                textCancelOrder.getVisibility() == View.GONE &&
                textReorder.getVisibility() == View.GONE) {
            // Example: pay_type "1", pay_status "3", order_status "1" meets none of the four
            // rules, so the whole button bar is hidden.
            layoutButton.setVisibility(View.GONE);
        }
        //处理付款显示的隐藏
        if (textReorder.getVisibility() == View.VISIBLE) {
            // INVISIBLE, not GONE, keeps the money area's space, so the layout does not shift when
            // reorder is shown.
            textTipMoney.setVisibility(View.INVISIBLE);
            textMoney.setVisibility(View.INVISIBLE);
        }
        //处理转账和联系人信息
        //只有在线下汇款且未付款的状态展示
        if ("2".equals(response.body.pay_type) && "2".equals(response.body.pay_status)) {
            // If account info is null, the transfer section stays hidden even for an unpaid
            // offline order.
            if (response.body.accout_info != null) {
                ptvReceivingUnit.setText(response.body.accout_info.company_name);
                ptvBank.setText(response.body.accout_info.bank_name);
                ptvCardNum.setText(response.body.accout_info.bank_no);
                layoutOfflineTransfer.setVisibility(View.VISIBLE);
            }
        }
        //联系人
        if (response.body.linker != null) {
            // Shown whenever a linker object is present, whatever the pay status.
            textLinkman.setText(response.body.linker.contacts_name + " " + response.body.linker.phone);
            layoutLinkman.setVisibility(View.VISIBLE);
        }
        //二维码信息处理
        if ("2".equals(response.body.online_type)) {
            // online_type "2" shows the QR block. The name is stored as well, for the save-QR
            // popup.
            textQrWxName.setText("扫描二维码，添加“" + response.body.wechat_name + "”为好友，或微信添加“" + response.body.wechat_name + "”为好友");
            ImageLoader.loadImage(this.imageQr, response.body.qr_code);
            layoutQr.setVisibility(View.VISIBLE);
            wechatName = response.body.wechat_name;
        }

    }

    /**
     * A single dialog reused by showTip; later calls swap in new text instead of creating another
     * dialog.
     */
    private WrongOrderDialog tipPopup;

    /**
     * Creates the dialog on the first call; later calls change its text. It is shown in both
     * cases.
     */
    private void showTip(String text) {
        if (tipPopup == null) {
            tipPopup = new WrongOrderDialog(activity, text);
        } else {
            tipPopup.setContent(text);
        }
        tipPopup.show();
    }

    /**
     * Maps a local image path to the file id the server returned for it. Entries survive across
     * submits, so images already uploaded are not sent again. No code here clears the map.
     */
    private HashMap<String, String> uploadedFileIds = new HashMap<>();
    /**
     * Files already stored on the server for this order, taken from the latest render.
     */
    private List<UploadProve.BodyBean> certificateFiles;

    /**
     * Uploads any local images that still lack a server file id, then posts all ids for audit. If
     * both lists are empty, a tip is shown instead. The first pass with an empty map uploads every
     * local path. Later passes upload only paths without an id. When all ids exist, server ids
     * come first, then local ids, each followed by a comma. Example: server ids A and B, plus one
     * local path mapped to C, give "A,B,C,".
     */
    private void submitProve() {
        // The adapter is null when no ticket requires an audit, so there is nothing to submit.
        if (gridNetUploadAdapter == null) return;
        ArrayList<String> localPaths = gridNetUploadAdapter.getLocalPaths();
        if (certificateFiles.size() == 0 && localPaths.size() == 0) {
            showTip("请先上传身份证明");
            return;
        }
        if (localPaths.size() > 0) {
            // An empty map means nothing has been uploaded yet, so the whole list is sent.
            if (uploadedFileIds.size() == 0) {
                uploadImages(localPaths);
                // Returns without submitting; uploadImages calls back into this method once every
                // image has an id.
                return;
            }
            ArrayList<String> needUploadList = new ArrayList<>();
            for (String localPath : localPaths) {
                if (TextUtils.isEmpty(uploadedFileIds.get(localPath)))
                    needUploadList.add(localPath);
            }
            if (needUploadList.size() > 0) {
                uploadImages(needUploadList);
                return;
            }
        }
        // Reached only when every local path has a non-empty id in uploadedFileIds.
        StringBuilder sb = new StringBuilder();
        if (certificateFiles != null && !certificateFiles.isEmpty())
            for (UploadProve.BodyBean file : certificateFiles)
                sb.append(file.fileId).append(",");
        // The adapter is asked again for its list, so the ids follow the adapter's current order.
        if (localPaths.size() > 0)
            for (String localPath : gridNetUploadAdapter.getLocalPaths())
                sb.append(uploadedFileIds.get(localPath)).append(",");
        String certificateFileIds = sb.toString();
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // A success reply reloads the order through onShow, which also rebuilds the proof section
        // from the new audit status.
        DeviceUtils.buildPostParams()
                .url("https://app.example/app/activeOrder/submitCertificateFileAudit.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("orderId", orderId)
                .addParams("certificateFileIds", certificateFileIds)
                .tag(this.toString())
                .build()
                .connTimeOut(5 * 1000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Failure handling is left entirely to LoginCheckCallback.
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        // The base callback sees the raw reply before it is parsed here.
                        super.onResponse(response);
                        UploadProve uploadProve = JsonUtils.fromJson(response, UploadProve.class);
                        if (uploadProve != null && uploadProve.head != null) {
                            ToastUtils.showToast(uploadProve.head.msg);
                            // The server message is shown either way; the screen is reloaded only
                            // on success.
                            if (uploadProve.head.success) {
                                //成功重新获取数据刷新界面
                                onShow();
                            }
                        } else {
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * Starts one upload per path, all at once, and shows a dialog counting finished images against
     * every local path in the adapter. Example: 3 local paths, 1 already uploaded, so 2 are sent
     * and the dialog starts at "1/3". Each success adds one. At 3 the dialog closes and
     * submitProve runs again, now finding every id.
     */
    private void uploadImages(ArrayList<String> uploadList) {
        int totalImg = gridNetUploadAdapter.getLocalPaths().size();
        // A one-element array lets the anonymous callbacks change the counter, because captured
        // locals must be effectively final.
        int[] finishedImg = new int[]{totalImg - uploadList.size()};
        MaterialDialog loadingDialog = DialogUtils
                .showTitledWaitDialogWithMessage(activity, "正在上传", "身份证明 " + finishedImg[0] + "/" + totalImg);
        for (int i = 0; i < uploadList.size(); i++) {
            final String path = uploadList.get(i);
            final File file = new File(path);
            // The checks run inside the loop, so images before a missing or oversized one may
            // already be on their way. The return only stops the remaining ones.
            if (!file.exists()) {
                loadingDialog.dismiss();
                showTip("图片\"" + file.getName() + "\"不存在，请重新选择");
                return;
            }
            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes.
            if (file.length() > 5 * 1024 * 1024) {
                loadingDialog.dismiss();
                showTip("图片\"" + file.getName() + "\"大小超过了5MB，请重新选择");
                return;
            }
            String userId = PrefsUtils.getConfigString(activity, "user_id", "");
            String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
            // Each request carries one file plus the fixed basePath and bizType values for
            // certificate uploads.
            DeviceUtils.buildGetParams()
                    .url("https://app.example/app/upload/uploadOneFile.action")
                    .addParams("userId", userId)
                    .addParams("token", token)
                    .addParams("basePath", "/active/order/certificate")
                    .addParams("bizType", "25")
                    .addFile("files", file.getName(), file)
                    .tag(this.toString())
                    .build()
                    .connTimeOut(5 * 1000)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // A failure closes the shared dialog and names the file. The counter
                            // then cannot reach the total, so submitProve is not called again.
                            loadingDialog.dismiss();
                            showTip("图片\"" + file.getName() + "\"上传失败，请重试");
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.logLong(response);
                            super.onResponse(response);
                            UploadProve uploadProve = JsonUtils.fromJson(response, UploadProve.class);
                            if (uploadProve != null && uploadProve.head != null && uploadProve.body != null) {
                                // The id is keyed by the local path, the same key submitProve
                                // looks up.
                                uploadedFileIds.put(path, uploadProve.body.fileId);
                                finishedImg[0] = finishedImg[0] + 1;
                                loadingDialog.setContent("身份证明 " + finishedImg[0] + "/" + totalImg);
                                // Only the callback that brings the count up to totalImg closes
                                // the dialog and triggers the submit.
                                if (finishedImg[0] == totalImg) {
                                    loadingDialog.dismiss();
                                    submitProve();
                                }
                            } else {
                                // A reply without a head or body counts as a failure and is not
                                // added to the map.
                                loadingDialog.dismiss();
                                ToastUtils.showToast("网络异常，请稍后再试");
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the order and renders it. It is called by onCreate, after a successful proof submit,
     * and when the invoice editor returns result code 1. The loading view is shown first. With no
     * network, the no-network view is shown and no request is made.
     */
    @Override
    public void onShow() {
        setLoadingVisible(true);
        if (CommonUtils.getNetworkType(this) == 0) {//无网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        DeviceUtils.buildPostParams()
                .url("https://app.example/app/activeOrder/getOrderActiveByOrderId.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("orderId", orderId)
                .tag(this.toString())
                .build()
                .connTimeOut(5 * 1000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // LoginCheckCallback handles the failure first; then the loading view is
                        // swapped for the no-network view.
                        super.onError(call, e);

                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        setLoadingVisible(false);
                        // A null reply only shows a toast, leaving the screen as it was.
                        if (response != null) {
                            LogUtils.logLong("订单详情" + response);
                            renderOrderDetail(response);
                        } else {
                            ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
                        }
                    }
                });
    }

    /**
     * Runs once, from onCreate, before the first fetch. It calls the base class helpers for the
     * loading and no-network views, leaves both hidden, and makes the tips view open a fixed H5
     * page.
     */
    @Override
    public void onHide() {
        showLoading();
        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("h5_url", "http://news.example/19/0308/f284812c78dd45d2bc482e7667693a4e.html");
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Code 2 is the invoice editor: result code 1 reloads the order. Codes 12 and 21 come from the
     * photo picker and its preview; on RESULT_OK, the selected images replace the adapter's local
     * paths. Any other code goes to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == 1) {//修改发票回来重新刷新界面
            onShow();
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                gridNetUploadAdapter.setLocalPaths(BGAPhotoPickerActivity.getSelectedImages(data));
            }
        } else if (requestCode == 21) {
            if (resultCode == RESULT_OK) {
                gridNetUploadAdapter.setLocalPaths(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, null);
        }
    }

    /**
     * ButterKnife routes taps on the listed views here. The activity-name and reorder taps both
     * open the activity detail for productId.
     */
    @OnClick({R.id.text_reorder, R.id.image_qr, R.id.text_pay_voucher, R.id.text_pay_now, R.id.text_cancel_order, R.id.text_act_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_act_name:
                startActivity(new Intent(this, ActiveDetailActivity.class).putExtra("activeId", productId));//活动id
                break;

            case R.id.image_qr://查看二维码
                // qrCode is empty before the first render or when the server sends none, and then
                // the tap does nothing.
                if (!TextUtils.isEmpty(qrCode)) {
                    new SaveQrcodePopup(this, wechatName, qrCode).show();
                }
                break;
            case R.id.text_pay_voucher://上传汇款证明
                Intent intent = new Intent(this, PayVoucherActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.text_cancel_order://取消订单
                // Gets the list position from the intent and order type "4", the same type used
                // for payment.
                CancelOrderDialog popup = new CancelOrderDialog(this, position, "4", orderId);
                popup.show();
                break;
            case R.id.text_pay_now://立即支付
                // Sends the realTotal recorded by the latest render.
                requestPayStatus(orderId, realTotal);
                break;
            case R.id.text_reorder://重新报名
                startActivity(new Intent(this, ActiveDetailActivity.class).putExtra("activeId", productId));//活动id
                break;
            default:
                break;

        }
    }

    /**
     * EventBus is registered before anything else, so CancelOrderEvent can reach this screen. The
     * intent extras are read before onShow, because the request needs orderId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        position = getIntent().getIntExtra("position", -1);
        // The placeholder views and the tips link are set up before the first fetch.
        onHide();
        onShow();
    }

    /**
     * Cancels every request tagged with this activity, so no callback renders into a destroyed
     * screen. It also removes the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this.toString());
        EventBus.getDefault().unregister(this);
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_order_detail;
    }

    /**
     * Returns true without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Updates the screen for a cancelled order without reloading it. Tip, cancel and pay-now are
     * hidden, reorder is shown, and the money area becomes INVISIBLE as in the render rules. Each
     * child of each ticket block in layoutInfo has its text_code view set to "--".
     */
    @Subscribe
    public void onMessageEvent(CancelOrderEvent event) {
        textOrderStatus.setText("报名取消");
        textTip.setVisibility(View.GONE);
        textCancelOrder.setVisibility(View.GONE);
        textPayNow.setVisibility(View.GONE);
        textReorder.setVisibility(View.VISIBLE);
        //处理付款显示的隐藏
        textMoney.setVisibility(View.INVISIBLE);
        textTipMoney.setVisibility(View.INVISIBLE);
        // Outer loop over ticket blocks, inner loop over each block's children, mirroring how
        // renderOrderDetail built them.
        for (int i = 0; i < layoutInfo.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) layoutInfo.getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                View layout = linearLayout.getChildAt(j);
                PFLightTextView text = (PFLightTextView) layout.findViewById(R.id.text_code);//项目码显示“--”
                text.setText("--");
            }
        }
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 202 opens the photo picker only if every requested permission was granted; any
        // denial shows a toast instead. With an empty permissions array the loop does not run, and
        // the picker opens. Other request codes go to the base class.
        switch (requestCode) {
            case 202:
                boolean isAllGranted = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                    }
                }
                if (isAllGranted) {
                    gridNetUploadAdapter.openPhotoPicker();
                } else {
                    ToastUtils.showToast("您拒绝了图片选择的相关权限，无法添加图片");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
