/*
 * Reports which of two payment options are offered, as two booleans in the body under the usual
 * head.
 */
package com.zendeza.zhuyitai.bean;

public class PayType {
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyBean {
        public boolean wx;
        public boolean zfb;
    }
}
