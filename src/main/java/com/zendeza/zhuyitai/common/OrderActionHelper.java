package com.zendeza.zhuyitai.common;

import android.app.Activity;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.bean.eventbus.PhoneOrderRefreshEvent;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.utils.HttpManager;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * Actions on a phone consult order. The server's message is shown; a done action taken from the
 * order detail screen (from 2) reloads it.
 */
public class OrderActionHelper {

    /**
     * action: 1 remind the expert to confirm, 2 remind the expert to call, 3 cancel, 4 end the
     * consult. from: 1 the order list, 2 the order detail.
     */
    public static void handleOrderAction(Activity activity, String orderId, String expertId, int action, int from) {
        HttpManager.newRequest().url("http://app2.example/app/phoneConsultOrder/handleOrder.action")
                .addParams("token", token(activity))
                .addParams("orderId", orderId)
                .addParams("expertId", expertId)
                .addParams("type", String.valueOf(action))
                .tag(activity.toString()).build().connTimeOut(5000L)
                .execute(callback(from == 2));
    }

    public static void rejectOrder(Activity activity, String orderId, String reason) {
        HttpManager.newRequest().url("http://app2.example/app/phoneConsultOrder/rejectOrder.action")
                .addParams("token", token(activity))
                .addParams("orderId", orderId)
                .addParams("reason", reason)
                .tag(activity.toString()).build().connTimeOut(5000L)
                .execute(callback(true));
    }

    static String token(Activity activity) {
        return PrefsUtils.getConfigString(activity, "user_token", "暂无");
    }

    static StringCallback callback(final boolean refresh) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled()) ToastUtils.showToast("网络异常，请稍后再试");
            }

            @Override
            public void onResponse(String response) {
                Head result = JsonUtils.fromJson(response, Head.class);
                if (result == null || result.head == null) {
                    return;
                }
                ToastUtils.showToast(result.head.msg);
                if (result.head.success && refresh) {
                    EventBus.getDefault().post(new PhoneOrderRefreshEvent());
                }
            }
        };
    }
}
