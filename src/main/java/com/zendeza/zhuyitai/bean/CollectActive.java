/*
 * Holds a response whose body carries one collect_state string beside the msg, code and success
 * head.
 */
package com.zendeza.zhuyitai.bean;

public class CollectActive {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity {

        public String collect_state;
    }
}
