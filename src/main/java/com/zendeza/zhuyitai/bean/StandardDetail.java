/*
 * Plain holder for one standard's details: HeadBean carries msg, code and success, and BodyBean
 * carries the item's data as public fields. There are no methods and it is not Parcelable, so
 * nothing here converts or checks values.
 */
package com.zendeza.zhuyitai.bean;

import java.util.ArrayList;

public class StandardDetail {
    public HeadBean head;

    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;

    }

    public static class BodyBean {

        /**
         * Similar fields have different types. allow_filter and allow_search are int, while
         * allow_recommend and is_putaway are String, so any comparison must use the matching type.
         */
        public float width;
        public int like_num;
        public String info_id;
        public String is_putaway;
        public int allow_filter;
        public String standard_no;
        public float height;
        public String create_user;
        /**
         * A list of strings, so one detail can carry several entries.
         */
        public ArrayList<String> pdfUrl;
        public int is_transfer;
        public int allow_search;
        public int news_type;
        public int total_browse_num;
        public String carry_out_status;
        public String info_abstract;
        public String allow_recommend;
        public int comment_num;
        public String collect_id;
        public int is_comment;
        public String is_delete;
        public String share_link;
        public String keyword;
        public int user_like_num;
        public String info_title;
        public String info_url;
    }
}
