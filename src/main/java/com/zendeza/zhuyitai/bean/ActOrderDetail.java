/*
 * Holds the order-detail reply as plain public fields with no logic: a head with code, success
 * flag and message, and a body describing one activity order. The body nests ticket groups, each
 * with its own attendee list, plus invoice, contact and bank-account parts. Money amounts mix
 * types: some are double and some are String, so callers must parse or format each by its declared
 * type. Other beans reuse pieces of this one, so renaming or retyping a nested field reaches them
 * too.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

// 活动订单详情
public class ActOrderDetail {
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
        public String barcode;
        public String order_master_no;
        public String order_id;
        public String invoice_status;
        public String order_status;
        public String pay_type;
        public String qr_code;
        public String online_type;
        public double additional_price;
        public String additional_price_flag;
        public String coupon_code_price;
        /**
         * 0 默认 可以删除， 1 不可删除
         */
        public String coupon_del_flag;
        public double refund_money;
        public String reasons;
        public String audit_status;
        public double total;
        public long order_time;
        public String pay_status;
        /**
         * Reuses the body type of UploadProve for uploaded payment proofs, so a change there
         * changes the shape of this list's elements.
         */
        public List<UploadProve.BodyBean> certificate_file_list;
        public List<TicketsBean> tickets;
        public String product_id;
        public String product_name;
        public String product_type;
        public double real_total;
        public String wechat_name;
        /**
         * off_price is a double here, but member_off_price beside it is a String, so the two
         * cannot be used interchangeably.
         */
        public double off_price;
        public String member_off_price;
        public String is_knowledge_member_order;
        public InvoiceBean invoice;
        public LinkerBean linker;
        public AccoutInfoBean accout_info;
        public String pay_status_name;
        public String order_status_name;
        public String pay_type_name;
        public long count_down_min;//小于0则把发票支付按钮置灰色
        public String whether_show_coupon_rule;//是否显示退款规则 1:显示 0:不显示

        /**
         * ActOrderSuccess also uses this type for its ticket list, so edits here affect both
         * replies.
         */
        public static class TicketsBean {
            /**
             * ticket_num is an int while ticket_price is a String, so a line total needs the price
             * parsed first. For example, 2 tickets at "50.00" give 100.0.
             */
            public int ticket_num;
            public String ticket_name;
            public String ticket_id;
            public String order_active_no;
            public String order_active_id;
            public String ticket_price;
            public String ticket_classify;
            public String introduce_pic_url;
            public List<ConfereesBean> conferees;
            /**
             * 是否需要选择会场
             */
            public String is_required_site_audit;
            public static class ConfereesBean {
                /**
                 * 驳回：2，未审核0，审核成功1，免审：3
                 */
                public String refund_status;
                public String conferee_id;
                public String conferee_name;
                public String company_name;
                public String duty;
                public String dept;
                public String email;
                public String conferee_phone;
                /**
                 * 用于入场二维码生成
                 */
                public String conferee_qr_code;
                /**
                 * 用于签到二维码生成
                 */
                public String conferee_cdkey;
                public String conferee_wechat;
                public String is_member_ticket;
                public String off_price;
                public String coupon_code;
                public String id_card_num;
                public String company_province_name;
                public String company_city_name;
            }
        }

        public static class InvoiceBean {
            public String invoice_form;
            public String invoice_type;
            public String invoice_code;
            public String invoice_name;
            public String invoice_type_name;
            public String invoice_amount;
            public String invoice_name_type;
            public String invoice_remark;
            public String invoice_content;
            public String order_invoice_id;
            /**
             * invoiced_status is an int, unlike the body's String invoice_status; they are
             * separate fields and neither sets the other.
             */
            public int invoiced_status;
            public String open_invoice_status;
            public String modify_end_time;
            public String mail_address;
            public String email_address;
            /**
             * invoice_contentId and invoice_content_id are independent fields: assigning one never
             * changes the other, so readers must pick the one that is actually filled.
             */
            public String invoice_contentId;
            public String user_modify_status;
            public String invoice_content_id;
        }

        public static class LinkerBean {
            public String company_name;
            public String contacts_name;
            public String phone;
            public String link_email;
        }

        /**
         * Has the same three fields as ActOrderSuccess.BodyBean.AccoutInfoBean but is a distinct
         * type, so values cannot be assigned across without copying field by field.
         */
        public static class AccoutInfoBean {
            public String bank_no;
            public String bank_name;
            public String company_name;
        }
    }
}
