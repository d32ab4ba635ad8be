package com.zendeza.zhuyitai.bean;

import java.util.List;

public class PhoneOrderList {

    public HeadEntity head;
    public BodyEntity body;
    public static class HeadEntity{
        public String msg;
        public boolean success;
        public int code;
    }
    public static class BodyEntity {
        /**
         * The JSON keys here are snake_case, unlike pageNum in PhoneList. Each bean must match its
         * own response.
         */
        public int page_num;
        public int page_size;
        public int records;
        public int total;
        public List<PhoneConsultOrdersEntity> phone_consult_orders;
        public static class PhoneConsultOrdersEntity {
            /**
             * order_master_id : 订单主键id
             * order_master_no : 订单编号
             * total : 原始总金额
             * real_total : 修改后总金额
             * order_status : 订单状态 0：待付款 1：待联系 2：待签合同 3：待服务沟通 4：待服务评价 5：已完成 6：已取消
             * pay_status : 支付状态  0：待支付 1：已支付
             * order_time : 订单创建时间
             * product_id : 产品id
             * product_name : 产品名称
             * consult_content : 研究问题
             * expert_id : 专家id
             * link_name : 约话联系人
             * user_setup_time : 用户约话时间
             * expert_setup_time : 专家安排时间
             * remind_link_num : 催联系次数
             * remind_link_date : 最新一次催联系时间
             * remind_verify_num : 催审核次数
             * remind_verify_date : 最新一次催审核时间
             */

            public String order_master_id;
            public String order_master_no;
            public double total;
            public double real_total;
            /**
             * Same 0 to 6 codes as PhoneOrderDetail.order_status. pay_status is 0 or 1.
             */
            public int order_status;
            public int pay_status;
            /**
             * The list sends order_time as a long, while PhoneOrderDetail holds it as a String.
             * The two beans cannot share parsing code for this field.
             */
            public long order_time;
            public String product_id;
            public String product_name;
            public String consult_content;
            public String expert_id;
            public String link_name;
            public String user_setup_time;
            public String expert_setup_time;
            public int remind_link_num;
            public String remind_link_date;
            public int remind_verify_num;
            public String remind_verify_date;

        }
    }
}
