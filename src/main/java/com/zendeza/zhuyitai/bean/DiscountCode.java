/*
 * Holds a head with a code, a success flag and a message, and a body that carries off_price as a
 * double.
 */
package com.zendeza.zhuyitai.bean;

public class DiscountCode {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyEntity {
        public double off_price;
    }
}
