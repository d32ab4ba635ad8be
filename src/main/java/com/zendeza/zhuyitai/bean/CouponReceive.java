/*
 * Models a response whose body carries a ticket id string and two double amounts, offPrice and
 * memberPrice, under the usual head of success flag, code and message.
 */
package com.zendeza.zhuyitai.bean;

public class CouponReceive {

    /**
     * head : {"success":true,"code":0,"msg":"操作成功"}
     * body : {"knowledgeMemberTicketId":"knowledgeMemberTicketId","offPrice":10,"memberPrice":2}
     */

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        /**
         * success : true
         * code : 0
         * msg : 操作成功
         */

        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyBean {
        /**
         * knowledgeMemberTicketId : knowledgeMemberTicketId
         * offPrice : 10
         * memberPrice : 2
         */

        public String knowledgeMemberTicketId;
        /**
         * These are doubles, so the values 10 and 2 in the sample arrive as 10.0 and 2.0.
         */
        public double offPrice;
        public double memberPrice;
    }
}
