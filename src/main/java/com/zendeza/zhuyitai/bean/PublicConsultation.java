/*
 * Holds a page of information entries and experts under the usual head. The paging values total,
 * records, page number and page size are all strings, so arithmetic on them needs parsing first.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class PublicConsultation {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyBean {
        public String total;
        public String records;
        public String page_num;
        public String page_size;
        public List<ChccInfosBean> chcc_infos;
        public List<ChccExpertBean> chcc_expert;

        public static class ChccInfosBean {
            public String short_title;
            public String type_id;
            /**
             * This flag is a string, and this class places no limit on its values.
             */
            public String def_pic_flag;
            public String info_title;
            public String publish_time;
            public String start_time;
            public String tag_id;
            public String end_time;
            public String info_class_name;
            public String content_id;
            public String tag_name;
            public String location;
            /**
             * The browse and like counts are strings, like the paging fields.
             */
            public String browse_num;
            public String like_info_num;
        }

        public static class ChccExpertBean {
            /**
             * The expert entries use the names content_id, location and def_pic_flag, as the info
             * entries do, but the two lists are separate types.
             */
            public String content_id;
            public String post;
            public String sketch;
            public String expert_name;
            public String location;
            public String work_unit;
            public String expert_pic;
            public String def_pic_flag;
        }
    }
}
