/*
 * Holds a meeting answer as plain public fields with no logic: a head with a success flag, message
 * and numeric code, and a body describing one forum, its share data and a list of topics, each
 * topic with its own list of guests. Fields that are never assigned stay null, so the lists are
 * null rather than empty until filled.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class MeetingDetail {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public String forumId;
        public String forumName;
        public String forumProfile;
        public String forumPlace;
        public String forumPic;
        public String calendarDay;
        public String shareUrl;
        public String sharePic;
        public String shareTitle;
        public String shareInfo;
        public List<TopicListBean> topicList;

        public static class TopicListBean {
            public String topicId;
            public String topicName;
            public String topicStartTime;
            public String topicEndTime;
            public String isConcern;
            public List<GuestListBean> guestList;

            public static class GuestListBean {
                public String guestId;
                public String guestName;
                public String guestType;
                public List<String> workInfo;
            }
        }
    }
}
