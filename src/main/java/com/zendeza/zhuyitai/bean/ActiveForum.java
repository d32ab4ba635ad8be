/*
 * Holds one forum of an active, with its host and comment guests, next to a list of topics that
 * each carry their own guests, wrapped in the usual head-and-body pair.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ActiveForum {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity {
        public ForumEntity forum;
        public List<ForumTopicsEntity> forum_topics;

        public static class ForumEntity {
            public String forum_id;
            public String forum_name;
            public String forum_plate_name;
            public String active_type;
            public String forum_profile;
            public String forum_place;
            public String forum_place_pic_path;
            /**
             * Both guest lists reuse HostGuestEntity, whose fields are named differently from
             * GuestListEntity's, such as guest_work_unit against work_unit.
             */
            public List<HostGuestEntity> host_guest_list;
            public List<HostGuestEntity> comment_guest_list;

            public static class HostGuestEntity {
                public String guest_name;
                public String guest_work_unit;
                public String guest_post;
            }
        }

        public static class ForumTopicsEntity {
            public String topic_id;
            public String topic_name;
            /**
             * Topic times are Strings here, unlike the long time fields on ActiveDetail.
             */
            public String topic_start_time;
            public String topic_end_time;
            public String topic_guest;
            public List<GuestListEntity> guest_list;

            /**
             * Richer guest record than HostGuestEntity, adding id, type, profile and picture.
             */
            public static class GuestListEntity {
                public String guest_name;
                public String work_unit;
                public String post;
                public String guest_id;
                public String guest_type;
                public String guest_profile;
                public String guest_pic;
            }
        }
    }
}
