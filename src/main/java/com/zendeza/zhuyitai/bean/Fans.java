/*
 * Holds a head with a code, a success flag and a message, and a body that is a list of BodyEntity.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class Fans {

    public HeadEntity head;
    public List<BodyEntity> body;

    public static class HeadEntity {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyEntity {

    }
}
