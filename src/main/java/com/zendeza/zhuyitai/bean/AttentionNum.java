/*
 * Holds three integer counts in the body, concernNum, lableNum and userNum, beside the msg, code
 * and success head.
 */
package com.zendeza.zhuyitai.bean;

public class AttentionNum {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity {

        public int concernNum;
        public int lableNum;
        public int userNum;
    }
}
