/*
 * Holds a head with a code, a success flag and a message, and a body that carries one sign string.
 */
package com.zendeza.zhuyitai.bean;

public class GetSign {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyEntity {
        public String sign;
    }
}
