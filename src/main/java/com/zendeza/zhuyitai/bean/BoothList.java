/*
 * Holds one page of booth results: paging values kept as strings, an exhibitor list reusing
 * Booth's ExhibitionListBean, and a second exhibitors list with its own fields.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class BoothList {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        /**
         * The paging values are strings, so callers must parse them before doing arithmetic.
         */
        public String page_size;
        public String page_num;
        public String total;
        public String records;
        public List<Booth.BodyBean.ExhibitionListBean> exhibitionList;
        public List<ExhibitorsBean> exhibitors;

        public static class ExhibitorsBean {

            public String exhibitors_src;
            public String exhibitors_id;
            public String top_ten_flag;
            public String display_num;
            public String display_id;
            public String link_url;
            public String exhibitors_name;
        }
    }
}
