package com.zendeza.zhuyitai.bean;

import java.util.List;

// 活动订单列表
public class ActOrderList {
    public HeadBean head;
    public BodyEntity body;

    /**
     * Each response declares its own HeadBean of identical shape, and the types cannot be swapped.
     */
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

    public static class BodyEntity {
        public int page_num;
        public int total;
        public int records;
        public List<ActOrderListEntity> active_orders;

        public static class ActOrderListEntity {
            public String order_id;
            public String product_id;
            public String product_type;
            /**
             * 订单编号
             */
            public String order_master_no;
            /**
             * 实付金额
             */
            public double real_total;
            public String product_name;
            /**
             * 支付方式名称
             */
            public String pay_type_name;
            /**
             * 开发票状态  0：未开发票，1：已开发票；
             */
            public int invoice_status;
            /**
             * 待支付 unpaid
             */
            public String pay_status;
            public String pay_status_name;
            /**
             * 待审核 units_auditing
             * 未发布 unreleased
             * 报名中 registration
             * 报名结束 deadline_for_applications
             * 线下进行中 carry_on
             * 已结束 end
             * 会议撤销 cancel
             * 待确认 insure
             * 重新提交 again_submit
             * 审核不通过 audit_unsuccessful
             */
            public String order_status;
            public String order_status_name;
            /**
             * A string, while real_total is a double, so the two are formatted and parsed
             * differently.
             */
            public String total;
            /**
             * 支付宝 AliPay
             * 微信 WxPay
             * 对公 PublicPay
             */
            public String pay_type;

            /**
             * A long, the same type as order_time in the detail and success responses.
             */
            public long order_time;
        }
    }
}
