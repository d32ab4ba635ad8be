/*
 * Holds a response whose body is a plain string, not an object.
 */
package com.zendeza.zhuyitai.bean;

public class Collect {

    public HeadEntity head;
    public String body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }
}
