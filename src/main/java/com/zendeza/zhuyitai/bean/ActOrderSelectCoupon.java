/*
 * Holds the reply to applying a coupon: the usual code, success and message head, plus a handled
 * flag and the resulting real price as a double.
 */
package com.zendeza.zhuyitai.bean;

// 活动订单优惠券使用
public class ActOrderSelectCoupon {
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        /**
         * 200成功，异常ServiceExecuteException
         */
        public int code;
        /**
         * false标记异常，异常时提示msg，正常true时msg为空
         */
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public boolean handle_result;
        public double real_price;
    }
}
