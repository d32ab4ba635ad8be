/*
 * Models a coupon response split into two groups: rows with a couponNum count, and notCouponRows
 * with a notCouponNum count. Both lists use the same RowsBean shape. Nothing here is parcelable,
 * and nothing checks that either count equals its list size.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class CouponNew{

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        /**
         * success : true
         * code : 0
         * msg : 成功
         */

        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyBean {
        /**
         * couponNum : 3
         * notCouponNum : 5
         */

        public int couponNum;
        /**
         * Typed as String while couponNum is an int, so the two counts cannot be compared or added
         * without parsing this one first.
         */
        public String notCouponNum;
        public List<RowsBean> rows;
        public List<RowsBean> notCouponRows;

        public static class RowsBean {
            /**
             * validEndDate : 1546531601000
             * couponDesc : 满59减50元
             * offPrice : 50
             * fullPrice : 59
             * couponUserId : 9127
             * exchangePwd : -5
             * validStartDate : 1526267505000
             * productId : 5afb386d8480e54c1b20333b
             * couponId : 41
             * overlyingCouponIds : []
             * useStatus : y
             * isTransferable : y
             */

            public long validEndDate;
            public String couponDesc;
            /**
             * offPrice and fullPrice are doubles, while the validity bounds and couponUserId are
             * longs. overlyingCouponIds is a list of id strings and is empty in the sample.
             */
            public double offPrice;
            public double fullPrice;
            public long couponUserId;
            public String exchangePwd;
            public long validStartDate;
            public String productId;
            public String couponId;
            public String useStatus;
            public String isTransferable;
            public List<String> overlyingCouponIds;
        }
    }
}
