/*
 * Shows a centred confirmation popup for cancelling an order and sends the cancel request. The
 * constructor stores the event type, order type and order id, and the confirm button hands them to
 * the static cancelOrder. That method reads the stored user id and token, posts them with the
 * order fields, and, when the reply's parsed body is true, posts a CancelOrderEvent on the default
 * EventBus. Because cancelOrder is static and needs no dialog, it can also be called on its own.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.ActOrderCancel;
import com.zendeza.zhuyitai.bean.eventbus.CancelOrderEvent;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import cn.qqtheme.framework.popup.BasicPopup;
import okhttp3.Call;

/**
 * 取消订单对话框
 */
public class CancelOrderDialog extends BasicPopup<View> {

    private Activity activity;

    private final RelativeLayout rootLayout;

    private String orderId;

    private String orderType;

    /**
     * Passed unchanged into the CancelOrderEvent, so subscribers receive the value the caller
     * gave. Nothing else here reads it.
     */
    private int eventType;

    /**
     * @param activity 上下文
     */
    public CancelOrderDialog(Activity activity, int eventType, String orderType, String orderId) {
        super(activity);
        this.activity = activity;
        this.orderId = orderId;
        this.orderType = orderType;
        this.eventType = eventType;
        setGravity(Gravity.CENTER_VERTICAL);
        rootLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_cancel_order, getRootView(), false);
        // Scales the inflated view tree through AutoUtils before the buttons are looked up. The
        // casts that follow need R.id.button_cancel and R.id.button_confirm to be FrameLayouts.
        AutoUtils.auto(rootLayout);
        FrameLayout cancelButton = (FrameLayout) rootLayout.findViewById(R.id.button_cancel);
        FrameLayout confirmButton = (FrameLayout) rootLayout.findViewById(R.id.button_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The request is only started here. dismiss() runs at once, before any reply, so the outcome
        // shows up only as a toast or an event.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(CancelOrderDialog.this.eventType, CancelOrderDialog.this.orderType, CancelOrderDialog.this.orderId);
                dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    public static void cancelOrder(final int eventType, String orderType, String orderId) {
        // Both credentials come from the app's stored config, not from the dialog, and a missing
        // token falls back to the default given here.
        String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        // The connection timeout is 5000 ms, and orderType and orderId go out as the caller passed
        // them.
        DeviceUtils.buildPostParams()
                .url("https://api.example/app/comm/order/cancaleOrder.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("orderType", orderType)
                .addParams("orderId", orderId)
                .build().connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed call is logged and shown as a generic network toast. No event
                        // is posted, so subscribers learn nothing of the failure.
                        LogUtils.logLong(e.toString());
                        ToastUtils.showToast("网络错误，请检查您的网络设置");
                    }

                    @Override
                    public void onResponse(String string) {
                        LogUtils.logLong(string);
                        ActOrderCancel fromJson = JsonUtils.fromJson(string, ActOrderCancel.class);
                        // The event goes out only when parsing succeeded and body is true. A null
                        // parse or a false body ends silently, with no toast and no event.
                        if (fromJson != null && fromJson.body) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CancelOrderEvent(eventType));
                        }
                    }
                });
    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }

}
