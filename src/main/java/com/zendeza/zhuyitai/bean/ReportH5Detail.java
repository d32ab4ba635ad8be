/*
 * Holds a single url in the body under the usual code, message and success head.
 */
package com.zendeza.zhuyitai.bean;

public class ReportH5Detail {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyBean {
        public String url;
    }
}
