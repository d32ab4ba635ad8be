/*
 * Holds a response with a status head (msg, code, success) and a body carrying one advert_pic
 * string; there is no logic.
 */
package com.zendeza.zhuyitai.bean;

public class AdInConstruct {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        public String advert_pic;
    }
}
