/*
 * Holds schedule entries that link a calendar_id to a forum, wrapped in a head-and-body pair.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ActiveScheduleList {

    public HeadEntity head;
    /**
     * Unlike the other classes here, body is a list of entries, not a single object.
     */
    public List<BodyEntity> body;

    public static class HeadEntity {
        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity {
        public String calendar_id;
        public String forum_id;
        public String forum_name;
        public String forum_profile;
    }
}
