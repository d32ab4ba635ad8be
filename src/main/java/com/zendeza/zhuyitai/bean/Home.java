/*
 * Holds a home page result: a head with a code, a success flag and a message, and a body of three
 * lists, banners, columns and entrance_list. Each ColumnsEntity nests two lists, news_contents and
 * column_contents, and each ColumnContentsEntity can hold its own recommends list, so there are
 * three levels of lists below the body. A column can also be built with only prc_content_type set,
 * leaving everything else null or 0.
 */
package com.zendeza.zhuyitai.bean;

import java.util.ArrayList;
import java.util.List;

public class Home {

    public HeadEntity head;

    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyEntity {
        public List<BannersEntity> banners;
        public List<ColumnsEntity> columns;
        public List<Entrance> entrance_list;


        public static class Entrance {
            public String entrance_img;
            public String entrance_name;
            public String entrance_url;
            public String entrance_code;
        }
        public static class BannersEntity {
            public String info_type;
            public String link_id;
            public int link_type;
            public String link_url;
            public String pic_path;
            public String news_type;


        }

        public static class ColumnsEntity {
            public String module_id;
            public String module_name;
            public int order_num;
            public String column_pic;
            public String column_name;
            public String advert_pic;
            /**
             * has_more is a String here but an int in HomeRecommend.ColumnsBean, so the two column
             * types cannot share checks on it.
             */
            public String has_more;
            public int prc_content_type;

            public int prc_content_num;
            public String apply_supplier;

            public List<NewsContentsEntity> news_contents;
            public List<ColumnContentsEntity> column_contents;

            /**
             * Without this constructor, declaring the one below would leave the class with no
             * no-argument constructor.
             */
            public ColumnsEntity() {
            }

            /**
             * Sets prc_content_type and nothing else. news_contents and column_contents stay null,
             * so code that reads a column built this way must check both lists before iterating
             * over them.
             */
            public ColumnsEntity(int prc_content_type) {
                this.prc_content_type = prc_content_type;
            }

            public static class NewsContentsEntity {
                public String content_id;
                public String type_id;
                public String info_title;
                public String info_class_name;
                /**
                 * publish_time, browse_num and like_info_num are Strings in NewsContentsEntity,
                 * but long or int in ColumnContentsEntity, so the same names need different
                 * handling in each type.
                 */
                public String publish_time;
                public String browse_num;
                public String like_info_num;
                public String short_title;
                public String tag_name;

            }

            public static class ColumnContentsEntity {
                public String content_id;
                public String expert_name;
                public String work_unit;
                public String post;
                public String expert_pic;
                public String expert_id;
                public String consult_scope;
                public String short_title;
                public String sketch;

                public String active_id;
                public String active_name;
                public String phone_consult_id;
                public int browse_num;
                /**
                 * end_time and start_time, like the enroll and hold times below, are longs that
                 * read 0 when never set.
                 */
                public long end_time;
                public long start_time;
                public String info_pic;

                public String wisdom_name;
                public String wisdom_sketch;
                public String wisdom_pic;
                public String product_name;
                public String active_pic;

                public int like_info_num;

                public String info_class_name;

                public String info_title;
                public String company_name;
                public String module_name;

                public String news_type;
                public long publish_time;

                public String supplier_id;
                public String supplier_pic;

                public String type_id;
                public String module_id;
                /**
                 * pc_tag_list is declared as an ArrayList of ServiceDetail.BodyEntity.TagsEntity
                 * rather than as a List, so only an ArrayList can be assigned to it.
                 */
                public ArrayList<ServiceDetail.BodyEntity.TagsEntity> pc_tag_list;

                public String location;
                public long enroll_start_time;
                public long enroll_end_time;
                public long hold_start_time;
                public long hold_end_time;
                public String hold_province;
                public String hold_city;
                public List<String> dict_list;
                public List<String> tag_list;
                public List<RecommendsBean> recommends;

                /**
                 * This RecommendsBean has fewer fields than the RecommendsBean of the same name in
                 * HomeRecommend; they are separate classes and cannot be swapped for each other.
                 */
                public static class RecommendsBean {
                    public String short_title;
                    public String content_id;
                    public String show_name;
                    public String def_title_flag;
                    public String type_id;

                    public String news_type;
                    public String link_url;

                    public int content_type;
                    public String pic_path;

                }

            }
        }
    }
}
