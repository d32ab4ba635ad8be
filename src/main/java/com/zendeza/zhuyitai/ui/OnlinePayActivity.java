/*
 * Runs the payment step for one order described by Intent extras. On open it asks the server which
 * payment methods the order supports and shows the Alipay and WeChat rows to match. Tapping Alipay
 * fetches a signed pay string and runs PayTask on a worker thread, whose result returns through
 * payHandler on the main thread. Tapping WeChat fetches a pre-order and hands a PayReq to the
 * WeChat app, and a later WxPayEvent makes onMessageEvent ask the server for the result. On
 * success, orderType picks the success screen. Every request is tagged with this.toString() so
 * onDestroy can cancel it.
 */
package com.zendeza.zhuyitai.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.GetPreOrder;
import com.zendeza.zhuyitai.bean.GetSign;
import com.zendeza.zhuyitai.bean.PayType;
import com.zendeza.zhuyitai.bean.WxPayResult;
import com.zendeza.zhuyitai.bean.eventbus.WxPayEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.PayResult;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ExitPayDialog;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线支付
 */
public class OnlinePayActivity extends BaseActivity {

    /**
     * Message code shared by the worker thread in startAliPay and payHandler; both sides must use
     * the same value or the result is dropped by the default branch.
     */
    private static final int MSG_PAY_RESULT = 1;

    /**
     * These view fields are filled by OnlinePayActivity_ViewBinding; only the order-center text
     * and the two pay rows also get click listeners, all routed to onClick.
     */
    @BindView(R.id.text_order_center)
    PFLightTextView textOrdercenter;
    @BindView(R.id.text_order_amount)
    PFLightTextView textOrderAmount;
    @BindView(R.id.layout_order_amount)
    RelativeLayout layoutOrderAmount;
    @BindView(R.id.layout_ali_pay)
    RelativeLayout layoutAliPay;
    @BindView(R.id.img_alipay)
    ImageView imgAlipay;
    @BindView(R.id.text_alipay)
    PFLightTextView textAlipay;
    @BindView(R.id.layout_wx_pay)
    RelativeLayout layoutWxPay;
    @BindView(R.id.img_wx_pay)
    ImageView imgWxPay;
    @BindView(R.id.text_wxpay)
    PFLightTextView textWxpay;

    /**
     * Sent with every pay request and passed on to the success screens; it comes from the
     * "orderId" extra and is null if the extra is absent.
     */
    private String orderId;
    private String orderNo;
    /**
     * String code that picks the success screen and how WeChat status codes are read: "6"/"8" lead
     * to RoomPlanSuccessActivity, "9"/"11" to the membership screen, and others to
     * ActOrderSuccessActivity.
     */
    private String orderType;
    private String memberQrUrl;//会员二维码
    /**
     * Taken from the "realTotal" extra, defaulting to 0, shown as the amount and passed on as
     * "totalPrice".
     */
    private double realTotal;

    // 房间计划支付成功页所需参数
    private String tip;
    private String imgUrl;
    private String itemId;
    /**
     * From the "type" extra, -1 when absent; -1 and 3 make the back key show ExitPayDialog, 3 also
     * sets member_type "1", and the value is passed to RoomPlanSuccessActivity.
     */
    private int payType = -1;

    /**
     * 回到首页
     */
    private void backToMain() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity instead
        // of stacking a new copy, and the extra selects its main tab.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("main_activity_checked", R.id.tab_main);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * 请求支付宝支付接口
     */
    private void requestAliPaySign() {
        // With no stored token the fallback string is sent, so the request still goes out and the
        // response is judged by checkLoginAndRedirect.
        String userToken = PrefsUtils.getConfigString(OnlinePayActivity.this, "user_token", "暂无");
        // Connection timeout is 5000 ms; the tag lets onDestroy cancel this call through
        // OkHttpUtils.cancelTag.
        DeviceUtils.buildPostParams()
                .url("https://app.example/app/pay/getAliSign.action")
                .addParams("token", userToken)
                .addParams("orderId", orderId)
                .addParams("orderType", orderType)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.logLong("错误" + e.toString());
                        // Calls cancelled by onDestroy also end here, so the toast is skipped for
                        // them to avoid messages after the screen is gone.
                        if (!call.isCanceled()) {
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onResponse(String results) {
                        // When checkLoginAndRedirect returns false the response is not parsed at
                        // all.
                        if (!checkLoginAndRedirect(results)) return;
                        GetSign signInfo = JsonUtils.fromJson(results, GetSign.class);
                        // Three outcomes: an unparsable reply or missing head shows the busy
                        // toast, a head with success false shows the server message, and a
                        // successful head with an empty sign does nothing.
                        if (signInfo != null && signInfo.head != null) {
                            if (!signInfo.head.success) {
                                ToastUtils.showToast(signInfo.head.msg);
                                return;
                            }
                            if (!TextUtils.isEmpty(signInfo.body.sign)) {
                                startAliPay(signInfo.body.sign);
                            }
                        } else {
                            ToastUtils.showToast("服务器繁忙，请重试");
                        }
                    }
                });
    }


    /**
     * 开通会员成功界面
     */
    private void openMemberBuySuccess() {
        // member_type is derived from payType: payType 3 gives "1", while any other value,
        // including the default -1, gives "2".
        Intent intent = new Intent(activity, MemberBuySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("totalPrice", realTotal);
        intent.putExtra("member_qr_url", memberQrUrl);
        if (payType == 3)
            intent.putExtra("member_type", "1");
        else
            intent.putExtra("member_type", "2");
        activity.startActivity(intent);
    }

    /**
     * 启动支付宝支付
     */
    private void startAliPay(final String payInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and the
        // result map travels back in a Message, because the UI work in payHandler must run on the
        // main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付宝接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付回掉
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        // The Handler is built with no Looper argument while the activity is constructed on the
        // main thread, so this method runs there and may touch views and start activities.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtils.logLong("payresult:" + payResult.toString());
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is handled as success and "6001" as cancel; any other status
                    // is logged and reported as a failure, leaving the user on this screen to
                    // retry.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast("支付成功");
                        // Example: orderType "8" opens RoomPlanSuccessActivity with payType, tip,
                        // imgUrl and itemId; "11" opens the membership screen; "4" or null falls
                        // through to ActOrderSuccessActivity with orderId.
                        if ("6".equals(orderType)||"8".equals(orderType)) {
                            RoomPlanSuccessActivity.start6(context, payType, tip, imgUrl, itemId);
                        } else if ("9".equals(orderType) ||"11".equals(orderType)) {
                            openMemberBuySuccess();
                        } else {
                            activity.startActivity(new Intent(activity, ActOrderSuccessActivity.class)
                                    .putExtra("orderId", orderId));
                        }
                        // Finishing after any success screen keeps the back key from returning to
                        // an already paid order.
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showToast("支付取消");
                    } else {
                        LogUtils.logLong("错误码：" + resultStatus);
                        ToastUtils.showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    //微信支付
    private void requestWxPay() {
        // The WeChat API object is created and registered on every tap, and the install and
        // API-level checks run before the pre-order request, so no server call is made when WeChat
        // cannot pay.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("请您先安装微信客户端！");
            return;
        }
        // Clients reporting an API level below this constant are rejected before any request is
        // made.
        if (api.getWXAppSupportAPI() < 570425345) {
            ToastUtils.showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
            return;
        }
        // The token falls back the same way as in requestAliPaySign, but this callback is a plain
        // StringCallback, so no login check is applied to the reply.
        String userToken = PrefsUtils.getConfigString(OnlinePayActivity.this, "user_token", "暂无");
        DeviceUtils.buildPostParams()
                .url("https://app.example/app/pay/getWxPayPreOrder.action")
                .addParams("token", userToken)
                .addParams("orderId", orderId)
                .addParams("orderType", orderType)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // As in the Alipay request, cancelled calls stay silent.
                        if (!call.isCanceled()) {
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("微信接口返回信息" + response);
                        if (response == null) {
                            ToastUtils.showToast("服务器异常，请稍后重试");
                        }
                        GetPreOrder preOrderInfo = JsonUtils.fromJson(response, GetPreOrder.class);
                        if (preOrderInfo != null && preOrderInfo.head != null) {
                            if (!preOrderInfo.head.success) {
                                ToastUtils.showToast(preOrderInfo.head.msg);
                                return;
                            }
                            // pre_order is itself a JSON string; its lowercase keys are copied one
                            // by one into the matching PayReq fields.
                            if (!TextUtils.isEmpty(preOrderInfo.body.pre_order) && api != null) {
                                PayReq request = new PayReq();
                                try {
                                    JSONObject jsonObject = new JSONObject(preOrderInfo.body.pre_order);
                                    request.partnerId = jsonObject.getString("partnerid");
                                    request.prepayId = jsonObject.getString("prepayid");
                                    request.nonceStr = jsonObject.getString("noncestr");
                                    request.timeStamp = jsonObject.getString("timestamp");
                                    request.packageValue = jsonObject.getString("package");
                                    request.sign = jsonObject.getString("sign");
                                    request.appId = jsonObject.getString("appid");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    LogUtils.logLong(e.toString());
                                }
                                // sendReq only hands the request to the WeChat app; this method
                                // does not wait for the outcome, which is handled in
                                // onMessageEvent when a WxPayEvent is posted.
                                api.sendReq(request);
                                LogUtils.logLong("发起微信支付申请");
                            }
                        } else {
                            ToastUtils.showToast("服务器异常，请稍后重试");
                        }
                    }
                });
    }

    @Override
    public void onShow() {
        // The loading overlay is shown before the network check; a network type of 0 is treated as
        // offline, so the no-network view replaces it and no request is sent.
        setLoadingVisible(true);
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        // Unlike the pay requests, this one sends no token, only the order id and type.
        DeviceUtils.buildPostParams()
                .url("https://app.example/app/pay/getSupportPayType.action")
                .addParams("orderId", orderId)
                .addParams("orderType", orderType)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The parent callback's error handling runs first, then the screen
                        // switches from loading to the no-network view.
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        ToastUtils.showToast("网络异常，请检查您的网络后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("支付方式： " + response);
                        setLoadingVisible(false);
                        setNoNetworkVisible(false);
                        PayType payInfo = JsonUtils.fromJson(response, PayType.class);
                        // Each row's visibility follows its own flag, so both rows can end up
                        // hidden; a reply missing head or body shows the no-network view, while a
                        // failed head only shows the message.
                        if (payInfo != null && payInfo.head != null && payInfo.body != null) {
                            if (!payInfo.head.success) {
                                ToastUtils.showToast(payInfo.head.msg);
                                return;
                            }
                            if (payInfo.body.zfb) {
                                layoutAliPay.setVisibility(View.VISIBLE);
                            } else {
                                layoutAliPay.setVisibility(View.GONE);
                            }
                            if (payInfo.body.wx) {
                                layoutWxPay.setVisibility(View.VISIBLE);
                            } else {
                                layoutWxPay.setVisibility(View.GONE);
                            }
                        } else {
                            setNoNetworkVisible(true);
                        }
                    }
                });
    }

    @Override
    public void onHide() {
        // Each show call is immediately followed by hiding the same overlay, so after this both
        // overlays are hidden and the order-center link is gone.
        super.onHide();
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(false);
        textOrdercenter.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Example: with no "type" extra payType is -1, so back shows ExitPayDialog instead of
        // leaving; with type 2 the screen closes normally.
        if (payType == -1 || payType == 3) {
            ExitPayDialog dialog = new ExitPayDialog(this);
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_pay;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be undone in onDestroy; the activity receives WxPayEvent from here
        // until then.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("order_no");
        orderType = getIntent().getStringExtra("orderType");
        memberQrUrl = getIntent().getStringExtra("member_qr_url");
        realTotal = getIntent().getDoubleExtra("realTotal", 0);
        payType = getIntent().getIntExtra("type", -1);
        tip = getIntent().getStringExtra("tip");
        imgUrl = getIntent().getStringExtra("imgUrl");
        itemId = getIntent().getStringExtra("id");

        // The amount is set once from the extra and never refreshed from the server.
        textOrderAmount.setText(CommonUtils.formatTwoDecimals(realTotal) + "元");
        // onHide resets the overlays before onShow loads pay types; both must run after the extras
        // are read, since onShow sends orderId and orderType.
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling by tag stops every request this activity started, and their onError callbacks
        // see isCanceled.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @OnClick({R.id.text_order_center, R.id.layout_ali_pay, R.id.layout_wx_pay})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_order_center) {
            AppManager.startActivityWithTitle(this, "全部订单", MyOrderActivity.class);
        } else if (id == R.id.layout_ali_pay) {
            requestAliPaySign();
        } else if (id == R.id.layout_wx_pay) {
            requestWxPay();
        }
    }

    @Subscribe
    public void onMessageEvent(WxPayEvent event) {
        // Only events with isSuccess set lead to a server query; other events are ignored, since
        // the server's order_status decides the outcome.
        if (event == null || !event.isSuccess) return;
        String userId = PrefsUtils.getConfigString(OnlinePayActivity.this, "user_id", "");
        String userToken = PrefsUtils.getConfigString(OnlinePayActivity.this, "user_token", "暂无");
        DeviceUtils.buildPostParams()
                .url("https://app.example/app/pay/getWxPayResult.action")
                .addParams("userId", userId)
                .addParams("token", userToken)
                .addParams("orderId", orderId)
                .addParams("orderType", orderType)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        ToastUtils.showToast("网络异常，请稍后再试");
                        LogUtils.logLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        if (response == null) {
                            return;
                        }
                        WxPayResult wxPayResult = JsonUtils.fromJson(response, WxPayResult.class);
                        if (wxPayResult != null && wxPayResult.head != null && wxPayResult.body != null) {
                            if (!wxPayResult.head.success) {
                                ToastUtils.showToast(wxPayResult.head.msg);
                                return;
                            }
                            // Status codes depend on orderType: for "4" and for "9"/"11", 1 is
                            // failure, 2 success and 3 cancel, while "6"/"8" use 0 cancel, 1
                            // success and 2 failure; other types get no action, and a status
                            // matching no case does nothing.
                            if ("4".equals(orderType)) {
                                switch (wxPayResult.body.order_status) {
                                    case "1":       //支付失败
                                        ToastUtils.showToast("支付失败");
                                        break;
                                    case "2":       //支付成功
                                        ToastUtils.showToast("支付成功");
                                        startActivity(new Intent(OnlinePayActivity.this, ActOrderSuccessActivity.class)
                                                .putExtra("orderId", orderId));
                                        // Fade animations replace the default transition between
                                        // this screen and the success screen.
                                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                        finish();

                                        break;
                                    case "3":       //支付取消
                                        ToastUtils.showToast("支付已取消");
                                        break;
                                }
                            } else {
                                if (("6").equals(orderType) || ("8").equals(orderType)) {
                                    switch (wxPayResult.body.order_status) {
                                        case "0":       //支付取消
                                            ToastUtils.showToast("支付已取消");
                                            break;
                                        case "1":       //支付成功
                                            ToastUtils.showToast("支付成功");
                                            RoomPlanSuccessActivity.start6(context, payType, tip, imgUrl, itemId);

                                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                            finish();
                                            break;
                                        case "2":       //支付失败
                                            ToastUtils.showToast("支付失败");
                                            break;
                                    }
                                } else if (("9").equals(orderType) || "11".equals(orderType)) {
                                    switch (wxPayResult.body.order_status) {
                                        case "1":       //支付失败
                                            ToastUtils.showToast("支付失败");
                                            break;
                                        case "2":       //支付成功
                                            ToastUtils.showToast("支付成功");
                                            // Unlike the other success branches this one does not
                                            // call finish, so this screen stays in the back stack.
                                            openMemberBuySuccess();
                                            break;
                                        case "3":       //支付取消
                                            ToastUtils.showToast("支付已取消");
                                            break;
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }
                    }
                });
    }
}
