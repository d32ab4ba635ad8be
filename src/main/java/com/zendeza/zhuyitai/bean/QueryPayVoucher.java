/*
 * Holds a payment voucher result: a single order picture string in the body under the usual head.
 */
package com.zendeza.zhuyitai.bean;

public class QueryPayVoucher {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        public String orderPic;
    }
}
