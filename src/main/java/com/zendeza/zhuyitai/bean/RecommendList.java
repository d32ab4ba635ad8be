/*
 * Holds recommended users, each with a nested news list, under the usual head. Each user entry has
 * profile strings, a registration time as a long, and its own list of news items.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class RecommendList {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        /**
         * listNum and page_size are sent as separate numbers, and nothing here ties either one to
         * user_newsList's size.
         */
        public int listNum;
        public String user_top_pic;
        public String user_top_info_id;
        public int page_size;
        public List<UserNewsListEntity> user_newsList;

        public static class UserNewsListEntity {
            public String user_id;
            /**
             * is_expert, is_vip and concernState are strings rather than booleans, so their values
             * are not limited to true or false.
             */
            public String is_expert;
            public String user_name;
            public String user_pic;
            public String is_vip;
            public String expert_id;
            public String authen_name;
            public String nick_name;
            public String word_suggest;
            public String expert_sketch;
            public String concernState;
            public String phone_call;
            public long regist_time;
            public List<NewsListEntity> newsList;

            public static class NewsListEntity {
                public String type_id;
                public String news_type;
                public String info_id;
                public String info_title;
                public String info_url;
            }
        }
    }
}
