/*
 * Holds one detail record. The head carries an int code, a success flag and a message, and the
 * body carries a flat set of fields plus a list of Img4x3Bean image entries. No logic runs here:
 * every field is public and keeps its Java default (null, 0 or false) until it is assigned.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class DesignToolDetail {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public String info_id;
        public String info_title;
        public String info_abstract;
        /**
         * publish_time and modify_date are longs, but create_date is a String, so code that reads
         * these dates must handle the two forms differently.
         */
        public long publish_time;
        public String news_type;
        public String news_desc;
        public String news_icon;
        public String type_id;
        public String collect_id;
        public String is_putaway;
        public String is_delete;
        public int browse_num;
        public String info_url;
        public String desc_flag;
        public int like_num;
        public int comment_num;
        public String create_user;
        public String create_date;
        public long modify_date;
        public int initial_user_num;
        public int initial_expert_num;
        public String allow_search;
        public String allow_recommend;
        public String allow_filter;
        public int expert_like_num;
        public int user_like_num;
        public String share_link;
        public String classify_id_l1;
        public String classify_id_l2;
        public String classify_id_l3;
        public int total_browse_num;
        public String is_comment;
        public String bed_num;
        public String area;
        public String build_area;
        public String project_address;
        public String project_position;
        public String img1x1;
        public List<Img4x3Bean> img4x3;

        public static class Img4x3Bean {
            public String img_desc;
            public String file_id;
            public String file_path;
            public String alt_text;
            public String images_small;
            /**
             * is_cover is an int here, whereas InfoImageNews.Img4x3Entity declares a field of the
             * same name as a String.
             */
            public int is_cover;
        }

    }
}
