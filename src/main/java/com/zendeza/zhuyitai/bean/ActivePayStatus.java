/*
 * Carries a single pay status number, held as a double, in the usual head-and-body pair.
 */
package com.zendeza.zhuyitai.bean;

public class ActivePayStatus {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity {
        public double pay_status;
    }
}
