/*
 * Holds a paged list result. The head carries a code, a success flag and a message, and the body
 * carries page_size plus a list of InfoListBean items, each with an optional list of TagsBean.
 * InfoListBean has two constructors: one builds an empty item, and the other sets only style_flag
 * and special_position, leaving every other field at its default.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class DesignToolList {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public int page_size;
        public List<InfoListBean> info_list;

        public static class InfoListBean {
            public String adapt_pic;
            public String info_id;
            public String info_title;
            public String type_id;
            public String info_abstract;
            public String news_type;
            public String classify_id_l1;
            public String classify_id_l2;
            public String info_url;
            public String classify_id_l1_name;
            public String classify_id_l2_name;
            public String classify_id_l1_value;
            public String classify_id_l2_value;
            public int video_num;
            public String create_user;
            public String classify_id_l3;
            public String classify_id_l3_value;
            public String classify_id_l3_name;

            public String allow_search;
            public String allow_recommend;
            public String allow_filter;
            public long publish_time;
            public long modify_date;
            public long create_date;
            public int like_num;
            public int comment_num;
            public String collect_id;
            public int initial_user_num;
            public int initial_expert_num;
            public int expert_like_num;
            public int user_like_num;
            public int browse_num;
            public int total_browse_num;

            /**
             * imgCount and is_4X3 are ints, so like the other int fields they read 0 when never
             * assigned, and 0 cannot be told apart from a missing value.
             */
            public int imgCount;
            public int is_4X3;

            public int is_comment;
            public String news_icon;
            public String images_small;


            public String style_flag;

            public int special_position;

            public InfoListBean() {
            }

            /**
             * Sets only style_flag and special_position, so tags and all other references stay
             * null; code that reads an item built this way must not assume that tags is filled.
             */
            public InfoListBean(String style_flag, int special_position) {
                this.style_flag = style_flag;
                this.special_position = special_position;
            }

            public List<TagsBean> tags;

            public static class TagsBean {
                public String tag_id;
                public String tag_name;
            }

        }
    }
}
