/*
 * Holds a parsed response whose body is a list rather than a single object. Each entry is a
 * dictionary item with id, name and value strings.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class InfoTab {

    public HeadBean head;
    public List<BodyBean> body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public String dictId;
        public String dictName;
        public String dictValue;
    }
}
