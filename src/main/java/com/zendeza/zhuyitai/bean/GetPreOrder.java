/*
 * Holds a head with a code, a success flag and a message, and a body that carries one pre_order
 * string.
 */
package com.zendeza.zhuyitai.bean;

public class GetPreOrder {


    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public String pre_order;
    }
}
