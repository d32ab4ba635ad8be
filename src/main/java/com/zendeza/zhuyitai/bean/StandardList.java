/*
 * Holds one page of standard entries: BodyBean carries info_count, page_size and a list of
 * ListBean items, and HeadBean carries msg, code and success. All types are plain public-field
 * holders without methods.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class StandardList {
    public BodyBean body;

    public HeadBean head;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        /**
         * Nothing here ties the size of list to page_size or info_count, so the list may hold any
         * number of entries.
         */
        public int info_count;
        public int page_size;
        public List<ListBean> list;

        public static class ListBean {

            public String allow_search;
            public String standard_no;
            public String create_date;
            public String news_icon;
            public int expert_like_num;
            public String classify_id_l1;
            public String classify_id_l2;
            public String modify_date;
            public String publish_time;
            public int comment_num;
            public int is_comment;
            public String info_abstract;
            public String classify_id_l3;
            /**
             * browse_num is a String while total_browse_num is an int, so the two cannot be
             * compared without conversion.
             */
            public String browse_num;
            public String allow_recommend;
            /**
             * allow_filter and allow_search are Strings here, unlike the int fields of the same
             * names in StandardDetail.BodyBean.
             */
            public String allow_filter;
            public String adapt_pic;
            public String type_id;
            public int user_like_num;
            public String info_title;
            public String info_url;
            public String info_id;
            public String create_user;
            public int initial_user_num;
            public int total_browse_num;
            public int initial_expert_num;
            public int like_num;
            public String news_type;
            // 空标记
            public String emptyIdentifier;
        }
    }
}
