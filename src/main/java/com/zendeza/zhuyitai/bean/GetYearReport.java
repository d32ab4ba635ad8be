/*
 * Holds a head with a code, a success flag and a message, and a body with two strings,
 * show_bill_dialog and bill_H5_Url.
 */
package com.zendeza.zhuyitai.bean;

public class GetYearReport {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {

        public String show_bill_dialog;
        public String bill_H5_Url;
    }
}
