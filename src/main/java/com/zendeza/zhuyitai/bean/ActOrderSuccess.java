/*
 * Holds the reply shown after an order is submitted: a code, success and message head, and a body
 * with order identifiers, status codes, amounts, tickets, bank-account details and an advert.
 * Tickets reuse the ticket type from ActOrderDetail, while the bank-account type is this file's
 * own copy.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

// 活动订单提交成功
public class ActOrderSuccess {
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
        public String wechat_name;
        public String product_name;
        public String order_id;
        public String order_master_no;
        //        用户订单发开发票标识  0：未开发票，1：已开发票；
        public int invoice_status;
        /**
         * order_status and pay_status are ints here but Strings in ActOrderDetail, so code that
         * handles both replies cannot share one comparison.
         */
        public int order_status;
        public String qr_code;
        public String barcode;
        public int pay_status;
        public String online_type;
        /**
         * total is a double while real_total is a String.
         */
        public double total;
        public String real_total;
        public String product_id;
        public String pay_type;
        public long order_time;
        public List<ActOrderDetail.BodyBean.TicketsBean> tickets;
        public AccoutInfoBean accout_info;
        /**
         * 活动分类ID
         */
        public int product_type;
        /**
         * 广告信息：adPic 图片地址，adUrl 跳转地址
         */
        public AdInfo adInfo;

        public static class AdInfo {
            public String adPic;
            public String adUrl;
        }

        public static class AccoutInfoBean {
            public String bank_no;
            public String bank_name;
            public String company_name;
        }

    }
}
