/*
 * Carries income_total and can_cash as doubles and cash_times as an int under the common head.
 */
package com.zendeza.zhuyitai.bean;

public class Workbench {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public double income_total;
        public double can_cash;
        public int cash_times;
    }
}
