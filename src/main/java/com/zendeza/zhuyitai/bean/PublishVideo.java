/*
 * Holds a video publishing result, whose body has only a file id, under the usual head.
 */
package com.zendeza.zhuyitai.bean;

public class PublishVideo {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        public String fileId;
    }
}
