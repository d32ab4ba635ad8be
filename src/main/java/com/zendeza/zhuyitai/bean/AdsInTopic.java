/*
 * Holds a response whose single ad body carries one picture path, pic_path, instead of an image
 * list, plus the usual head of msg, code and success.
 */
package com.zendeza.zhuyitai.bean;

public class AdsInTopic {

    public HeadEntity head;

    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity {
        public String ad_jump_url;
        public String ad_id;
        public String place_index;
        public String ad_type;
        public String product_id;
        public String product_type;
        public String start_time;
        public String end_time;
        public String pic_path;
        public String link_location;
        public String belong_pd;
        public String ad_place_id;

    }
}
