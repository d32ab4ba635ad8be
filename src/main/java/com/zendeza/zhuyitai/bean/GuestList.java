/*
 * Holds a head with a code, a success flag and a message, and a body with an int pageSize and a
 * list of GuestsBean entries. Each entry keeps every value as a String, including topicDate and
 * topicTime.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class GuestList {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public int pageSize;
        public List<GuestsBean> guests;

        public static class GuestsBean {
            public String post;
            public String workUnit;
            public String guestId;
            public String headPic;
            public String name;
            public String topicName;
            public String guestType;
            public String topicDate;
            public String topicTime;
        }
    }
}
