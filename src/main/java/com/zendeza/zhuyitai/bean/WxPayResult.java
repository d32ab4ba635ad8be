/*
 * Carries the common head and a body with a single order_status string.
 */
package com.zendeza.zhuyitai.bean;

public class WxPayResult {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public String order_status;
    }
}
