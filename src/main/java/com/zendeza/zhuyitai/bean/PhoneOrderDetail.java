package com.zendeza.zhuyitai.bean;

public class PhoneOrderDetail {


    public HeadEntity head;
    public BodyEntity body;
    public static class HeadEntity{
        public String msg;
        public boolean success;
        public int code;
    }
    public static class BodyEntity {


        /**
         * order_master_id : 订单id
         * order_master_no : 订单编码
         * total : 订单原始价格
         * real_total : 订单折扣调整价格支付价格
         * invoice_status : 开票状态：0：未开票 1:已申请 2:已开票
         * invoice_type_name : 发票类型
         * invoice_name_type : 发票抬头类型
         * invoice_name：发票抬头名称
         * invoice_code : 发票纳税人识别号
         * invoice_amount : 发票金额
         * expert_pic : 专家图片
         * expert_name : 专家名称
         * post : 专家职务
         * company_name : 专家公司名称
         * expert_setup_time : 沟通的日期和时间：固定时间才有
         * setup_time_type : 沟通时间类型：0：时间待定 1：固定时间
         * user_setup_time : 用户约定的沟通时间
         * link_name : 用户联系人
         * phone : 用户联系人电话
         * link_email : 用户联系人邮箱
         * discount_rate : 用户享受的折扣率
         * product_type : 产品类型
         * order_status : 订单状态：0：待付款 1：待联系 2：待签合同 3：待服务沟通 4：待服务评价 5：已完成 6：已取消
         * cancel_reason：订单取消原因
         * order_time : 订单超时时间
         * pay_status : 支付状态,0:未支付 1:已支付
         * create_user : 下单人用户名
         * product_id : 产品id
         * product_name : 产品名称
         * deal_type : 发票类型：0：快递邮寄形式  1：线下领取形式
         * expert_income : 专家分成
         * consult_content : 咨询的问题
         * invoice_content:发票内容
         * mail_address : 邮寄地址：发票类型为快递邮寄形式才有的字段
         * expert_id ：专家id
         * remind_link_num：催联系的次数
         * remind_link_date：最近一次催联系的日期
         * remind_verify_num 催审核的次数
         * remind_verify_date 催审核的日期
         */

        public String order_master_id;
        public String order_master_no;
        public double total;
        /**
         * real_total is the price after discount adjustment and is what is paid. total keeps the
         * original price.
         */
        public double real_total;
        /**
         * Status codes arrive as a String here, so compare against "0", "1" and "2", not ints.
         */
        public String invoice_status;
        public String invoice_type_name;
        public String invoice_name_type;
        public String invoice_name;
        public String invoice_code;
        public String invoice_amount;
        public String expert_pic;
        public String expert_name;
        public String post;
        public String company_name;
        /**
         * Only meaningful when setup_time_type is "1" (fixed time). With "0" the time is still
         * undecided.
         */
        public String expert_setup_time;
        public String setup_time_type;
        public String user_setup_time;
        public String link_name;
        public String phone;
        public String link_email;
        public String discount_rate;
        public String product_type;
        /**
         * Ranges 0 to 6 as listed above. Here it is an int, unlike the string status fields.
         */
        public int order_status;
        public String cancel_reason;
        public String order_time;
        public int pay_status;
        public String create_user;
        public String product_id;
        public String product_name;
        public String deal_type;
        /**
         * Money fields are doubles, but invoice_amount is a String. Convert before comparing or
         * adding them.
         */
        public double expert_income;
        public String consult_content;
        public String invoice_content;
        /**
         * Only present when deal_type is "0" (mailed invoice). Expect it to be empty for pickup.
         */
        public String mail_address;
        public String expert_id;
        public int remind_link_num;
        public String remind_link_date;
        public int remind_verify_num;
        public String remind_verify_date;


    }
}
