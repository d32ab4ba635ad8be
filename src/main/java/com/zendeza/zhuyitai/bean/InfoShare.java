/*
 * Holds a parsed share response. body holds url, titel and description, the same three fields as
 * InfoScreen's ShareEntity.
 */
package com.zendeza.zhuyitai.bean;

public class InfoShare {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public String url;
        public String titel;
        public String description;
    }
}
