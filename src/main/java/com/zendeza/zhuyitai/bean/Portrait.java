/*
 * Unlike the other holders, the body here is one plain string rather than a nested object.
 */
package com.zendeza.zhuyitai.bean;

public class Portrait {
    public HeadEntity head;
    public String body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }
}
