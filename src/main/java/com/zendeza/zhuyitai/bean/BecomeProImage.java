/*
 * Holds a body with a file URL and a phone string beside the msg, code and success head.
 */
package com.zendeza.zhuyitai.bean;

public class BecomeProImage {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        public String adminWechatFileUrl;
        public String phone;
    }
}
