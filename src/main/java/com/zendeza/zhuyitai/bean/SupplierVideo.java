/*
 * Carries the common head and a body with one video's link and poster picture.
 */
package com.zendeza.zhuyitai.bean;

public class SupplierVideo {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public String videoUrl;
        public String videoPoster;
    }
}
