/*
 * Holds only a head with a success flag, a message and an int code, with no body.
 */
package com.zendeza.zhuyitai.bean;

public class Head {

    public HeadEntity head;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }
}
