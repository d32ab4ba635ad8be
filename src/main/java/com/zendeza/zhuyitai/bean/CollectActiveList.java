/*
 * Holds one page of collected activities. Each has names, a picture, a place, start and end times
 * as long values, an enroll_status int and an online_type string.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class CollectActiveList {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity {

        public int pageSize;
        public List<UserActiveListEntity> userActiveList;

        public static class UserActiveListEntity {
            public String active_id;
            public String active_name;
            public String category_name;
            public String active_pic;
            public String hold_address;
            public String hold_province;
            public String hold_city;
            /**
             * Held as long numbers; this class does no conversion to dates.
             */
            public long hold_start_time;
            public long hold_end_time;
            public int enroll_status;

            public String online_type;
        }
    }
}
