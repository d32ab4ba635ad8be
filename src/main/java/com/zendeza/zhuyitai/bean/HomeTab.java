/*
 * Holds a head with a code, a success flag and a message, and a body listing BodyBean entries of
 * five strings: img, title, code, isHot and url.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class HomeTab {

    public HeadBean head;
    public List<BodyBean> body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public String img;
        public String title;
        public String code;
        public String isHot;
        public String url;
    }
}
