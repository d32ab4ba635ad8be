/*
 * Holds one page of guests with a page size, wrapped in the usual head-and-body pair.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ActiveGuestList {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity {
        public int page_size;
        /**
         * Uses a camelCase name, unlike the snake_case fields beside it.
         */
        public List<GuestEntity> activeGuests;

        public static class GuestEntity {
            public String post;
            public String work_unit;
            public String guest_profile;
            public String guest_name;
            public String guest_id;
            public String guest_type;
            public String guest_pic;
        }
    }
}
