/*
 * Collects the invoice and coupon choices for a phone consultation order before payment. onCreate
 * reads the order extras, then onHide fills in the name and prices and shows loading, and onShow
 * asks the server how many coupons can be used. Tapping the invoice or coupon row opens a picker
 * for a result: request code 2 for the invoice, 25 for the coupon. onActivityResult saves the
 * choice into invoiceStatus, invoiceBean or couponGrantId and updates the shown pay price. The pay
 * button posts the order id, coupon and invoice data, and on success opens the payment screen and
 * closes this one.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.ActOrderInfo;
import com.zendeza.zhuyitai.bean.ActOrderPaywayCouponLinkman;
import com.zendeza.zhuyitai.bean.BuyOrder;
import com.zendeza.zhuyitai.bean.Coupon;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.utils.HttpManager;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.common.ResultCallback;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

/**
 * 填写发票及使用优惠券界面
 */

public class BuyPhoneInvoiceCouponActivity extends BaseActivity {

    @BindView(R.id.text_phone_name)
    PFLightTextView textPhoneName;
    @BindView(R.id.text_phone_price)
    PFLightTextView textPhonePrice;
    @BindView(R.id.text_invoice)
    PFLightTextView textInvoice;
    @BindView(R.id.layout_invoice)
    FrameLayout layoutInvoice;
    /**
     * Shown with the "N张可用" count only when fillInOrder reports more than zero enabled coupons.
     */
    @BindView(R.id.text_coupon)
    PFLightTextView textCoupon;
    @BindView(R.id.text_coupon_status)
    PFLightTextView textCouponStatus;
    @BindView(R.id.layout_coupon)
    FrameLayout layoutCoupon;
    /**
     * Starts at the full phone price and is recomputed only after a coupon is picked.
     */
    @BindView(R.id.text_pay_price)
    PFLightTextView textPayPrice;
    @BindView(R.id.button_pay)
    PFLightTextView buttonPay;
    private String phoneName;
    private String phonePrice;
    /**
     * Sent as productId in the fillInOrder request.
     */
    private String consultId;
    /**
     * 0 means no invoice and 1 means an invoice is wanted. It is passed to the invoice screen,
     * replaced by its result, and sent on pay.
     */
    private int invoiceStatus = 0;
    /**
     * Stays empty until a coupon is picked, and is sent as couponId either way.
     */
    private String couponGrantId = ""; //当前选择的优惠券id
    private String orderId;
    /**
     * Null until the invoice screen first returns status 1. A later status 0 keeps the old data,
     * but pay sends it only while the status is 1.
     */
    private ActOrderInfo.OrderInvoiceBean invoiceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_pay_invoice_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra is null when the caller did not supply it.
        orderId = getIntent().getStringExtra("order_id");
        consultId = getIntent().getStringExtra("phoneConsultId");
        phoneName = getIntent().getStringExtra("phone_name");
        phonePrice = getIntent().getStringExtra("phone_price");
        // Order matters: onHide binds the texts and shows the loading state before onShow's
        // network check may replace it.
        onHide();
        onShow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the toolbar free of an options menu.
        return false;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onHide() {
        textPhoneName.setText(phoneName);
        textPhonePrice.setText("¥" + CommonUtils.formatTwoDecimalsFromString(phonePrice));
        textPayPrice.setText("¥" + CommonUtils.formatTwoDecimalsFromString(phonePrice));

        showLoading();
        // The no-network view is hidden right after, so only loading is visible until onShow
        // settles the state.
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void onShow() {
        // A network type of 0 counts as offline, so no request is sent and the no-network view is
        // shown instead.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        } else {
            String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
            String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
            // useStatus, couponZone and orderType are fixed values. The request is tagged with
            // this activity's toString.
            HttpManager.request().url("https://api.example/app/comm/order/fillInOrder.action")
                    .tag(toString())
                    .addParams("userId", userId)
                    .addParams("token", token)
                    .addParams("useStatus", "1")
                    .addParams("totalPrice", phonePrice)
                    .addParams("couponZone", "1")
                    .addParams("productId", consultId)
                    .addParams("orderType", "3")
                    .build()
                    .connTimeOut(5 * 1000)
                    .execute(new ResultCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            setLoadingVisible(false);
                            setNoNetworkVisible(true);
                        }

                        @Override
                        public void onResponse(String response) {
                            setLoadingVisible(false);
                            ActOrderPaywayCouponLinkman linkman = JsonUtils.fromJson(response, ActOrderPaywayCouponLinkman.class);
                            if (linkman != null && linkman.head != null && linkman.body != null) {
                                if (linkman.head.success) {
                                    // With enable_num at 0 the coupon text is left as the layout
                                    // defines it.
                                    if (linkman.body.enable_num > 0) {
                                        textCoupon.setText(linkman.body.enable_num + "张可用");
                                        textCoupon.setVisibility(View.VISIBLE);
                                    }
                                } else { //请求数据错误
                                    // A server-side failure shows the no-network view and the
                                    // server's message.
                                    setNoNetworkVisible(true);
                                    ToastUtils.showToast(linkman.head.msg);
                                }
                            } else { //未请求到数据
                                setNoNetworkVisible(true);
                                ToastUtils.showToast("网络异常，请稍后重试");
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No result data, for example after backing out of a picker, leaves every earlier
        // selection unchanged.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, null);
        } else {
            // These codes match the ones used in onClick: 2 for the invoice screen, 25 for the
            // coupon list.
            switch (requestCode) {
                case 2:
                    String invoiceContent = data.getStringExtra("invoiceContent");
                    String invoiceHead = data.getStringExtra("invoiceHead");
                    String mailAddress = data.getStringExtra("mailAddress");
                    String invoiceContentId = data.getStringExtra("invoiceContentId");
                    String invoiceTypeId = data.getStringExtra("invoiceTypeId");
                    String invoiceCode = data.getStringExtra("invoiceCode");
                    // The header counts as personal unless the picker says otherwise.
                    boolean invoicePersonal = data.getBooleanExtra("invoicePersonal", true);
                    invoiceStatus = data.getIntExtra("invoiceStatus", 0);
                    // Status 1 rebuilds invoiceBean from the returned extras. invoiceContent
                    // stores the content id, while the readable content only goes to textInvoice.
                    if (invoiceStatus == 1) {
                        textInvoice.setText(invoiceContent);
                        invoiceBean = new ActOrderInfo.OrderInvoiceBean();
                        invoiceBean.invoiceType = invoiceTypeId;
                        invoiceBean.invoiceContent = invoiceContentId;
                        invoiceBean.invoiceName = invoiceHead;
                        invoiceBean.mailAddress = mailAddress;
                        invoiceBean.invoiceCode = mailAddress;
                        invoiceBean.invoiceCode = invoiceCode;
                        invoiceBean.invoiceNameType = invoicePersonal ? "1" : "2"; //个人或单位
                    } else {
                        textInvoice.setText("不开发票");
                    }
                    break;
                case 25: //优惠券
                    Coupon.RowsEntity coupon = data.getParcelableExtra("selected_coupon");
                    // A null coupon keeps the previous selection and price.
                    if (coupon != null) {
                        String couponText;
                        // For type "ZK", off_price is read in tenths of 折: an off_price of 85 is
                        // shown as "8.5折". Any other type is a fixed amount shown as "-¥20.00" for
                        // 20.
                        if ("ZK".equals(coupon.coupon_type)) {
                            couponText = coupon.off_price / 10.0 + "折";
                        } else {
                            couponText = "-¥" + CommonUtils.formatTwoDecimals(coupon.off_price);
                        }
                        //当前优惠券的使用金额
                        textCouponStatus.setText(couponText);
                        //获取当前口机总金额使用优惠券后的金额
                        double total = CommonUtils.parseDoubleSafe(phonePrice);
                        // "ZK" multiplies the total by off_price percent: 200 × 85 / 100 = 170.
                        // Any other type subtracts: 200 − 20 = 180. The result is always computed
                        // from the original phonePrice, so picking a second coupon replaces the
                        // first.
                        double price = "ZK".equals(coupon.coupon_type) ? total * coupon.off_price / 100.0 : total - coupon.off_price;
                        textPayPrice.setText("¥" + CommonUtils.formatTwoDecimals(price));
                        // The grant id, not the shown text, is what pay sends as couponId.
                        couponGrantId = coupon.coupon_grant_id;
                    }
                    break;
            }
        }
    }


    @OnClick({R.id.layout_invoice, R.id.layout_coupon, R.id.button_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_invoice:
                // Passes the current status, and while invoiceBean exists also its fields, so the
                // invoice screen can prefill earlier input.
                Intent intent = new Intent(activity, InvoiceInfoActivity.class); //填写发票信息
                intent.putExtra("orderType", "3");
                intent.putExtra("invoiceStatus", invoiceStatus);
                if (invoiceBean != null) { //回显发票数据
                    intent.putExtra("invoiceContentId", invoiceBean.invoiceContent);
                    intent.putExtra("invoiceHead", invoiceBean.invoiceName);
                    intent.putExtra("mailAddress", invoiceBean.mailAddress);
                    intent.putExtra("invoiceCode", invoiceBean.invoiceCode);
                    // invoiceNameType "2" is sent back as a company header (false). Any other
                    // value, including null, is sent as personal.
                    intent.putExtra("invoicePersonal", !"2".equals(invoiceBean.invoiceNameType));
                }
                activity.startActivityForResult(intent, 2);
                break;
            case R.id.layout_coupon:
                Intent couponIntent = new Intent(activity, MyCouponActivity.class); //选择优惠卷

                couponIntent.putExtra("can_click", true);
                couponIntent.putExtra("toolbar_title", "我的优惠券");

                couponIntent.putExtra("couponZone", "1");
                couponIntent.putExtra("totalPrice", String.valueOf(phonePrice));
                // The result arrives in onActivityResult under case 25.
                activity.startActivityForResult(couponIntent, 25);
                break;
            case R.id.button_pay:
                // Offline means only a toast: no request is sent and the screen stays as it is.
                if (CommonUtils.getNetworkType(context) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                } else {
                    String userId = PrefsUtils.getConfigString(context, "user_id", "");
                    String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
                    PostFormBuilder builder = HttpManager.request().url("https://api.example/app/phoneConsultOrder/saveInvoiceAndCoupon.action")
                            .addParams("userId", userId)
                            .addParams("token", token)
                            .addParams("orderId", orderId)
                            .addParams("couponId", couponGrantId)
                            .addParams("invoiceStatus", String.valueOf(invoiceStatus)); //发票状态 0 不开发票 1 开发票
                    // Invoice fields are added only for status 1, read from the invoiceBean built
                    // in onActivityResult case 2.
                    if (invoiceStatus == 1) {
                        builder.addParams("invoiceType", invoiceBean.invoiceType)
                                .addParams("invoiceContent", invoiceBean.invoiceContent)
                                .addParams("mailAddress", invoiceBean.mailAddress)
                                .addParams("invoiceName", invoiceBean.invoiceName)
                                .addParams("invoiceCode", invoiceBean.invoiceCode)
                                .addParams("invoiceNameType", invoiceBean.invoiceNameType); //发票抬头类型 1 个人 2 单位
                    }
                    builder.tag(toString())
                            .build()
                            .connTimeOut(5 * 1000)
                            .execute(new ResultCallback() {
                                // Only the base callback handling runs, so the screen stays open
                                // with its selections.
                                @Override
                                public void onError(Call call, Exception e) {
                                    super.onError(call, e);
                                }

                                @Override
                                public void onResponse(String response) {
                                    LogUtils.logLong(response);
                                    // The response is parsed only when checkLoginAndRedirect
                                    // returns true.
                                    if (checkLoginAndRedirect(response)) {
                                        ToastUtils.cancelToast();
                                        BuyOrder buyOrder = JsonUtils.fromJson(response, BuyOrder.class);
                                        // A response that fails to parse, or lacks head or body,
                                        // produces no message.
                                        if (buyOrder != null && buyOrder.head != null && buyOrder.body != null) {
                                            if (buyOrder.head.success) {
                                                // The payment screen gets the order id, number and
                                                // real total from the response, not from this
                                                // screen's extras. finish() then removes this screen
                                                // from the back stack.
                                                Intent intent = new Intent(activity, OnlinePayActivity.class);
                                                intent.putExtra("orderId", buyOrder.body.order_id);
                                                intent.putExtra("order_no", buyOrder.body.order_no);
                                                intent.putExtra("orderType", "3");
                                                intent.putExtra("realTotal", buyOrder.body.real_total);
                                                activity.startActivity(intent);
                                                finish();
                                            } else {
                                                ToastUtils.showToast(buyOrder.head.msg);
                                            }
                                        }
                                    }
                                }
                            });
                }
                break;
        }
    }

}
