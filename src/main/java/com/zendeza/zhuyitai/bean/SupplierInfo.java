/*
 * Carries a supplier profile answer: the common head of success flag, message and code, plus a
 * body of company facts, all held as plain strings, capital and founding time included.
 */
package com.zendeza.zhuyitai.bean;

public class SupplierInfo {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public String found_time;
        public String province;
        public String city;
        public String company_type;
        public String registered_capital;
        public String company_address;
        public String company_profile;
    }
}
