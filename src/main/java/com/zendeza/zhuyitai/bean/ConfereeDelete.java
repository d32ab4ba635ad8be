/*
 * Models the reply to a delete request: a status head, and a body whose single boolean result
 * reports the outcome.
 */
package com.zendeza.zhuyitai.bean;

public class ConfereeDelete {
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public boolean result;
    }
}
