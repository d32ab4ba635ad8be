/*
 * The body here is a single string, not an object, under the common head.
 */
package com.zendeza.zhuyitai.bean;

public class UnReadMessage {

    public HeadBean head;
    public String body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }
}
