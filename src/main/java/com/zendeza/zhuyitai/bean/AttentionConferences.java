/*
 * Holds one page of conference topics, each with forum, guest, date, time and an isConcern state.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class AttentionConferences {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        /**
         * Page size as reported; this class does not check it against the size of rows.
         */
        public int pageSize;
        public List<Conferences> rows;

        public static class Conferences {

            public String guestName;
            public String forumPlace;
            public String forumId;
            public String topicDate;
            public String topicId;
            public String topicTime;
            public String isConcern;
            public String topicName;
        }
    }
}
