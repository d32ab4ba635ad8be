/*
 * Holds one page of actives for list screens, with paging counters and one summary entry per
 * active, wrapped in the usual head-and-body pair.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ActiveList {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity {
        /**
         * Three separate int counters; none is computed here, they are only carried.
         */
        public int total;
        public int page_num;
        public int records;
        public List<ActivesEntity> actives;

        public static class ActivesEntity {
            public String collect_id;
            public String active_id;
            public String active_code;
            public String active_name;
            /**
             * int here, while ActiveEntity keeps enroll_status as a String, so the same name needs
             * different handling in each class.
             */
            public int enroll_status;
            public String scale_type;
            public String active_profile;
            public String category_name;
            public String category_id;
            public String active_pic;
            public String hold_province;
            public String hold_city;
            public long hold_start_time;
            public long hold_end_time;
            public String online_type;
            public String max_ticket_price;
            public String min_ticket_price;
            public String enroll_num;
        }
    }
}
