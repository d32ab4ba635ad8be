/*
 * Holds a head with a code, a success flag and a message, and a body describing one document: a
 * pdfUrl list of strings, size and count fields, int width and height, and a tjList of TjListBean
 * entries. Those entries have the same fields as H5Image.BodyBean.TjListBean, but the two are
 * separate classes that cannot be swapped for each other.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class H5Pdf {


    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {


        public String article_id;
        public List<String> pdfUrl;
        public String coverImg;
        public String title;
        public String share_url;
        public String phone;
        public String address;
        public String summary;
        public String busi_type;
        /**
         * fileNum and file_size are Strings, while width and height are ints, so only width and
         * height read 0 when never set.
         */
        public String fileNum;
        public String company_id;
        public String company_name;
        public String file_size;
        public int width;
        public int height;

        public List<TjListBean> tjList;

        public static class TjListBean {
            public String article_id;
            public String title;
            public String article_type;
            public String article_type_name;
            public long publish_time;

            public String busi_type;
            public String busi_type_name;
            public String company_id;

            public String is_publish_name;
            public int is_publish;
            public int enable_status;
            public int img_num;
            public int text_num;

            public String article_url;


        }
    }
}
