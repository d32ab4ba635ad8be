/*
 * Holds a head with a code, a success flag and a message, and a body describing one guest: string
 * fields, a workInfo list of strings and a list of TopicInfoBean entries.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class GuestDetail {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public String guestId;
        public String headPic;
        public String name;
        public String guestType;
        public String guestProfile;
        public List<String> workInfo;
        public List<TopicInfoBean> topicInfo;

        public static class TopicInfoBean {
            public String topicId;
            public String forumId;
            /**
             * The topic times and calendarDay are Strings, so this type does no date parsing.
             */
            public String topicStartTime;
            public String topicName;
            public String isConcern;
            public String topicEndTime;
            public String forumPlace;
            public String forumName;
            public String calendarDay;
        }
    }
}
