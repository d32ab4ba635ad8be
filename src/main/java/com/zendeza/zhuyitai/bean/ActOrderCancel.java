/*
 * Holds the order-cancel reply: a head with code, success flag and message, and a boolean body
 * result.
 */
package com.zendeza.zhuyitai.bean;

// 订单撤销
public class ActOrderCancel {
    public HeadBean head;
    public boolean body;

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
}
