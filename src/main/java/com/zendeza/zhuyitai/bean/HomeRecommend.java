/*
 * Holds a home page result: a head with a code, a success flag and a message, and a body of three
 * lists, banners, centerColumn and columns. Each ColumnsBean nests news_contents and
 * column_contents, each ColumnContentsBean holds recommends, and each RecommendsBean holds its own
 * tag_list of TagListBean, so tags sit four levels below the body. Apart from the two ColumnsBean
 * constructors, every type is made of public fields with Java defaults.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class HomeRecommend {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {

        public List<BannersBean> banners;
        public List<CenterColumnBean> centerColumn;
        public List<ColumnsBean> columns;

        public static class CenterColumnBean {
            /**
             * code here is a String, unlike the int code in HeadBean.
             */
            public String code;
            public String img;
            public String is_show_new;
            public String title;
            public String url;
        }

        public static class BannersBean {
            public String banner_id;
            public String pic_id;
            public String pic_path;
            public String create_user;
            public long create_date;
            public String enable_status;
            public int belong_page;
            public String info_type;
            public String link_id;
            public int link_type;
            public String link_url;
            public String news_type;
            public int order_num;
            public int use_type;
        }

        public static class ColumnsBean {
            public String module_id;
            public String module_name;
            public int order_num;
            public String column_pic;
            public String column_id;
            public String column_name;
            /**
             * has_more is an int here, so a value that was never set reads 0.
             */
            public int has_more;
            public int prc_content_type;
            public int prc_content_num;
            public String apply_supplier;
            public String dcyxhz;
            public String ljcgxq;
            public String registered;
            public List<NewsContentsBean> news_contents;
            public List<ColumnContentsBean> column_contents;

            /**
             * Keeps a no-argument constructor alongside the one that takes prc_content_type.
             */
            public ColumnsBean() {
            }

            /**
             * Sets only prc_content_type, so news_contents, column_contents and all strings stay
             * null; the lists of a column built this way must be checked before use.
             */
            public ColumnsBean(int prc_content_type) {
                this.prc_content_type = prc_content_type;
            }

            public static class NewsContentsBean {

                public String content_id;
                public String type_id;
                public String info_title;
                public String news_type;
                public String info_class_name;
                /**
                 * publish_time, browse_num and like_info_num are Strings here, while
                 * RecommendsBean holds publish_time as a long and total_browse_num as an int.
                 */
                public String publish_time;
                public String short_title;
                public String tag_name;
                public String browse_num;
                public String like_info_num;
            }

            public static class ColumnContentsBean {
                public String module_name;
                public String content_id;
                public String module_id;
                /**
                 * def_pic_flag is an int and scale_type is a String; both are stored as given, and
                 * this type does no checks on them.
                 */
                public int def_pic_flag;
                public String link_url;
                public String scale_type;

                public String expert_id;
                public String expert_name;
                public String work_unit;
                public String post;
                public String expert_pic;
                public String short_title;
                public String sketch;

                public String active_id;
                public String active_name;
                public long enroll_start_time;
                public long enroll_end_time;
                public long hold_start_time;
                public long hold_end_time;
                public String active_pic;

                public String wisdom_name;
                public String wisdom_sketch;
                public String wisdom_pic;

                public String hold_province;
                public String hold_city;

                /**
                 * This tag_list is a list of plain strings, while RecommendsBean.tag_list below
                 * holds TagListBean objects with tag_id and tag_name.
                 */
                public List<String> tag_list;

                public List<RecommendsBean> recommends;

                public static class RecommendsBean {
                    public String short_title;
                    public String content_id;
                    public String show_name;
                    public String def_title_flag;
                    public String type_id;

                    public String news_type;
                    public String link_url;

                    public int content_type;

                    public String nick_name;
                    public String is_expert;
                    public long publish_time;
                    public String authen_name;
                    public String expert_sketch;
                    public String phone_call;
                    /**
                     * is_expert and is_vip are Strings rather than booleans, so checks on them
                     * compare text.
                     */
                    public String is_vip;
                    public int total_browse_num;
                    public String expert_id;
                    public String pic_path;
                    public String user_pic;

                    public List<TagListBean> tag_list;

                    public static class TagListBean {
                        public String tag_id;
                        public String tag_name;
                    }

                }
            }
        }
    }

}
