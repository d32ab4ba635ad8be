/*
 * Holds a head with a code, a success flag and a message, and a body with version, version_desc
 * and a must_update flag that reads false unless set.
 */
package com.zendeza.zhuyitai.bean;

public class GetVersion {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyEntity {
        public String version;
        public boolean must_update;
        public String version_desc;
    }
}
