/*
 * Sends the two order actions of a phone consult, accept and finish. Both build their request the
 * same way: a token from OrderActionHelper, the order id and extra fields, a tag taken from the
 * activity's string form and a 5000 connect timeout, with the answer passed to
 * OrderActionHelper.callback(true).
 */
package com.zendeza.zhuyitai.common;

import android.app.Activity;

import com.zendeza.zhuyitai.utils.HttpManager;

/**
 * The expert's side of a phone consult order; answers are handled as in OrderActionHelper.
 */
public class ConsultActionHelper {

    /**
     * setupTime and setupTimeType are sent exactly as given, without checks.
     */
    public static void acceptOrder(Activity activity, String orderId, String setupTime, String setupTimeType) {
        HttpManager.newRequest().url("http://app2.example/app/phoneConsultOrder/acceptOrder.action")
                .addParams("token", OrderActionHelper.token(activity))
                .addParams("orderId", orderId)
                .addParams("setupTime", setupTime)
                .addParams("setupTimeType", setupTimeType)
                .tag(activity.toString()).build().connTimeOut(5000L)
                .execute(OrderActionHelper.callback(true));
    }

    /**
     * isExpert is sent as the text 1 when isProfessor is true and 0 otherwise.
     */
    public static void finishConsult(Activity activity, String orderId, boolean isProfessor) {
        HttpManager.newRequest().url("http://app2.example/app/phoneConsultOrder/finishConsult.action")
                .addParams("token", OrderActionHelper.token(activity))
                .addParams("orderId", orderId)
                .addParams("isExpert", isProfessor ? "1" : "0")
                .tag(activity.toString()).build().connTimeOut(5000L)
                .execute(OrderActionHelper.callback(true));
    }
}
