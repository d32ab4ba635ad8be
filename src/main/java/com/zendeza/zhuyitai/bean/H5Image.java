/*
 * Holds a head with a code, a success flag and a message, and a body describing one article:
 * string fields, a summary typed as Object, an imgList of ImgListBean and a tjList of TjListBean
 * entries. All fields are public and have no initializers, so unset lists and strings read null.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class H5Image {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public String phone;
        public String address;
        public String share_url;
        public String article_id;
        public String busi_type;
        public String company_id;
        public String company_name;
        public String coverImg;
        public String desc_content;
        public String desc_type;
        public String title;
        /**
         * summary is declared as Object, so a stored value must be checked or cast before use;
         * H5Pdf declares a field of the same name as a String.
         */
        public Object summary;
        public List<ImgListBean> imgList;
        public List<TjListBean> tjList;

        public static class ImgListBean {
            public String img_id;
            public String article_id;
            public String img_desc;
            public String img_name;
            public String img_path;
            public String img_suffix;
            public String img_url;
            /**
             * order_num is only a stored int; nothing in this type sorts imgList by it.
             */
            public int order_num;
        }

        public static class TjListBean {

            public String article_url;
            public String article_id;
            public String title;
            public String article_type;
            public String article_type_name;
            public String busi_type;
            public String busi_type_name;
            public String company_id;
            public int is_publish;
            public long publish_time;
            public String is_publish_name;
            public int enable_status;
            public int img_num;
            public int text_num;

        }
    }
}
