/*
 * Shows the result screen for an activity order after checkout. It fetches the saved order's
 * result from the server by order id and fills in the order number, amount, barcode,
 * payment-specific instructions, an optional QR code and an optional ad banner. onCreate reads the
 * orderId extra, hides the loading and no-network views through onHide, then calls onShow to send
 * the request. The response callback hands the JSON to showOrderResult, which decides what is
 * visible from pay_type and online_type. Requests are tagged with this activity's toString() so
 * that onDestroy can cancel them.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ActOrderDetail;
import com.zendeza.zhuyitai.bean.ActOrderSuccess;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import okhttp3.Call;

/**
 * 活动订单信息支付完成页面
 */
public class ActOrderSuccessActivity extends BaseActivity {
    @BindView(R.id.text_tip_ordersucces)
    PFLightTextView textTipOrdersucces;
    @BindView(R.id.text_prove_tip)
    PFLightTextView textProveTip;
    @BindView(R.id.text_order_num)
    PFLightTextView textOrderNum;
    @BindView(R.id.text_order_money)
    PFLightTextView textOrderMoney;
    @BindView(R.id.image_barcode)
    SimpleDraweeView imageBarcode;
    @BindView(R.id.text_offlineact_tip)
    PFLightTextView textOfflineactTip;
    @BindView(R.id.layout_onlineact_qr)
    LinearLayout layoutOnlineactQr;
    @BindView(R.id.image_qr)
    SimpleDraweeView imageQr;
    @BindView(R.id.txt_qr_tip)
    PFLightTextView txtQrTip;
    @BindView(R.id.text_check_order)
    PFLightTextView textCheckOrder;
    @BindView(R.id.text_back_home)
    PFLightTextView textBackHome;
    @BindView(R.id.layout_place)
    LinearLayout layoutPlace;
    @BindView(R.id.layout_Offline_transfer)
    LinearLayout layoutOfflineTransfer;
    @BindView(R.id.ptv_receiving_unit)
    PFLightTextView ptvReceivingUnit;
    @BindView(R.id.ptv_bank)
    PFLightTextView ptvBank;
    @BindView(R.id.ptv_card_num)
    PFLightTextView ptvCardNum;
    @BindView(R.id.image_book_ad)
    SimpleDraweeView imageBookAd;

    /**
     * Order id from the launching Intent's orderId extra. It is read once in onCreate and used
     * both by the result request and by the check-order button, and it is null if the extra is
     * absent.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_order_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        // onHide must run before onShow so that both overlays start hidden; onShow then turns the
        // loading view back on.
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity's toString(), the same tag set in
        // onShow, so that a late response does not touch the views of a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so no menu entries appear.
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        setLoadingVisible(true);
        // A network type of 0 is treated as offline: the request is skipped and the no-network
        // view replaces the loading view.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // Falls back to a fixed placeholder string when no token is stored, so the token parameter
        // is never null.
        String token = PrefsUtils.getConfigString(this, "user_token", "暂无");
        // Posts token and orderId with a 5-second connect timeout; the tag ties the call to this
        // instance so onDestroy can cancel it.
        DeviceUtils.buildPostParams()
                .url("https://app2.orders.example/app/comm/order/getSaveOrderResult.action")
                .addParams("token", token)
                .addParams("orderId", orderId)
                .tag(toString())
                .build().connTimeOut(5 * 1000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The base callback's error handling runs first, then the loading view is hidden
                // and the no-network view is shown.
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
                ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
            }

            @Override
            public void onResponse(String response) {
                setLoadingVisible(false);
                // A null body is handled like a network failure instead of being parsed.
                if (response == null) {
                    setNoNetworkVisible(true);
                    ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
                    return;
                }
                LogUtils.logLong("获取成功页面信息" + response);
                showOrderResult(response);
            }
        });
    }

    /**
     * Parses the response into ActOrderSuccess and fills the views. A failed parse or a missing
     * head or body shows a generic busy toast, and head.success false shows the server's own msg;
     * in both cases no view is changed.
     */
    private void showOrderResult(String response) {
        ActOrderSuccess actOrderSuccess = JsonUtils.fromJson(response, ActOrderSuccess.class);
        if (actOrderSuccess != null && actOrderSuccess.body != null && actOrderSuccess.head != null) {
            ActOrderSuccess.HeadBean head = actOrderSuccess.head;
            if (head.success) {
                // The proof tip starts hidden and is shown as soon as any ticket has
                // is_required_site_audit equal to "1". With a null or empty ticket list it stays
                // hidden.
                textProveTip.setVisibility(View.GONE);
                List<ActOrderDetail.BodyBean.TicketsBean> tickets = actOrderSuccess.body.tickets;
                if (tickets != null && tickets.size() > 0) {
                    for (ActOrderDetail.BodyBean.TicketsBean ticket : actOrderSuccess.body.tickets) {
                        if ("1".equals(ticket.is_required_site_audit)) {
                            textProveTip.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
                textOrderNum.setText(actOrderSuccess.body.order_master_no);
                ImageLoader.loadImage(imageBarcode,actOrderSuccess.body.barcode);
                textOrderMoney.setText(CommonUtils.formatTwoDecimalsFromString(actOrderSuccess.body.real_total)+"元");
                String online_type = actOrderSuccess.body.online_type;
                // pay_type chooses the headline and which panels stay visible; a value outside "1"
                // to "4" leaves them as inflated. For example, pay_type "1" with online_type "2"
                // hides the transfer panel and the on-site tip, and shows the QR code with the
                // wechat_name text.
                switch (actOrderSuccess.body.pay_type) {
                    case "1": {
                        // 在线支付
                        textTipOrdersucces.setText("恭喜您，订单支付完成，您已报名成功！");
                        // online_type "1" needs no QR step, so both the QR and transfer panels are
                        // hidden and the check-in tip is shown. Any other value shows the QR code
                        // instead of the tip.
                        if ("1".equals(online_type)) {
                            // 不需要二维码
                            layoutOnlineactQr.setVisibility(View.GONE);
                            layoutOfflineTransfer.setVisibility(View.GONE);
                            textOfflineactTip.setText("请您携带有效的验证信息，在参会当天到现场进行签到入场。");
                        } else {
                            layoutOfflineTransfer.setVisibility(View.GONE);
                            textOfflineactTip.setVisibility(View.GONE);
                            // 需要加好友的情况
                            ImageLoader.loadImage(imageQr, actOrderSuccess.body.qr_code);
                            txtQrTip.setText("扫描二维码，添加“" + actOrderSuccess.body.wechat_name + "”为好友，等待通过验证。");
                        }
                    }
                    break;
                    case "2": {
                        // 线下转账
                        textTipOrdersucces.setText("订单提交成功，请您及时付款，以便订单尽快处理！");
                        // Account fields are filled only when accout_info is present. This branch
                        // never hides layoutOfflineTransfer, so the transfer panel shows for
                        // either online_type.
                        ActOrderSuccess.BodyBean.AccoutInfoBean acctInfo = actOrderSuccess.body.accout_info;
                        if (acctInfo != null) {
                            ptvReceivingUnit.setText(acctInfo.company_name);
                            ptvBank.setText(actOrderSuccess.body.accout_info.bank_name);
                            ptvCardNum.setText(actOrderSuccess.body.accout_info.bank_no);
                        }
                        // With online_type "1" only the transfer details remain. Otherwise the QR
                        // panel is shown alongside them.
                        if ("1".equals(online_type)) {
                            layoutOnlineactQr.setVisibility(View.GONE);
                            textOfflineactTip.setVisibility(View.GONE);
                        } else {
                            textOfflineactTip.setVisibility(View.GONE);
                            // 需要加好友的情况
                            ImageLoader.loadImage(imageQr, actOrderSuccess.body.qr_code);
                            txtQrTip.setText("扫描二维码，添加“" + actOrderSuccess.body.wechat_name + "”为好友，等待通过验证。");
                        }
                    }
                    break;
                    case "3": {
                        // 现场缴费
                        textTipOrdersucces.setText("订单提交成功！");
                        // Pay-on-site never shows the QR or transfer panels, whatever online_type
                        // is.
                        textOfflineactTip.setText("请您携带有效的验证信息，在参会当天到现场进行缴费入场。");
                        layoutOfflineTransfer.setVisibility(View.GONE);
                        layoutOnlineactQr.setVisibility(View.GONE);
                    }
                    break;
                    case "4": {
                        // 免费
                        textTipOrdersucces.setText("恭喜您已报名成功！");
                        // Uses the same choice as pay_type "1": online_type "1" shows the check-in
                        // tip, and anything else shows the QR code.
                        if ("1".equals(online_type)) {
                            // 不需要二维码
                            layoutOnlineactQr.setVisibility(View.GONE);
                            layoutOfflineTransfer.setVisibility(View.GONE);
                            textOfflineactTip.setText("请您携带有效的验证信息，在参会当天到现场进行签到入场。");
                        } else {
                            layoutOfflineTransfer.setVisibility(View.GONE);
                            textOfflineactTip.setVisibility(View.GONE);
                            // 需要加好友的情况
                            ImageLoader.loadImage(imageQr, actOrderSuccess.body.qr_code);
                            txtQrTip.setText("扫描二维码，添加“" + actOrderSuccess.body.wechat_name + "”为好友，等待通过验证。");
                        }
                    }
                    break;
                    default:
                        break;
                }
                ActOrderSuccess.BodyBean.AdInfo adInfo = actOrderSuccess.body.adInfo;
                // The banner is hidden when there is no ad, or when its picture URL is null or
                // empty. Otherwise it is set VISIBLE explicitly instead of relying on the layout
                // default.
                if (adInfo == null || adInfo.adPic == null || adInfo.adPic.isEmpty()) {
                    imageBookAd.setVisibility(View.GONE);
                } else {
                    // 设置图片
                    imageBookAd.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(imageBookAd, actOrderSuccess.body.adInfo.adPic);
                    // 设置图片点击跳转
                    if (actOrderSuccess.body.adInfo.adUrl != null && !actOrderSuccess.body.adInfo.adUrl.isEmpty()) {
                        final String url = actOrderSuccess.body.adInfo.adUrl;
                        imageBookAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the ad link in H5Activity, passed under the h5_url extra.
                                Intent intent = new Intent(activity, H5Activity.class);
                                intent.putExtra("h5_url", url);
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        imageBookAd.setOnClickListener(null);
                    }
                }
            } else {
                ToastUtils.showToast(head.msg);
            }
        } else {
            ToastUtils.showToast("服务器繁忙，请稍后再试");
        }
    }

    @Override
    public void onHide() {
        // Calls the base class's showLoading and showNoNetwork, each followed by hiding that view,
        // so neither overlay is visible until onShow starts a request.
        showLoading();
        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    /**
     * Both bottom buttons share this handler, which the binding class wires with debounced clicks.
     */
    @OnClick({R.id.text_back_home, R.id.text_check_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_back_home: {
                // CLEAR_TOP returns to an existing MainActivity by removing the activities above
                // it. This screen then finishes so it does not stay in the back stack.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            break;
            case R.id.text_check_order: {
                // Opens the order detail screen with the same orderId; this screen stays open
                // beneath it.
                Intent intent = new Intent(this, ActOrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the payment flow; it goes to MainActivity the same way as the
        // back-home button.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
