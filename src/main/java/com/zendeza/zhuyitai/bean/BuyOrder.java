/*
 * Holds a created order: its number and id as strings, and real_total and consult_price as
 * doubles.
 */
package com.zendeza.zhuyitai.bean;

public class BuyOrder {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity {

        public String order_no;
        public double real_total;
        public String order_id;
        public double consult_price;
    }
}
