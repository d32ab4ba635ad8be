/*
 * Holds the order-save reply: a code, success and message head, and a body with the new order id
 * and its tickets, typed with the ticket entity from ActiveDetail.
 */
package com.zendeza.zhuyitai.bean;

import java.util.ArrayList;

// 活动订单保存
public class ActOrderSubmit {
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
        /**
         * 活动订单id
         */
        public String order_id;
        public ArrayList<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> order_tickets;
    }
}
