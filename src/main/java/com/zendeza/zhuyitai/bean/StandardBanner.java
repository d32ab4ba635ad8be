/*
 * Holds a banner list. The body is a list, and each entry gives a picture path, a link url and id,
 * a news_type, an info_type and an int link_type.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class StandardBanner {

    public HeadBean head;
    public List<BodyBean> body;

    public static class HeadBean {
        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyBean {

        public String pic_path;
        public String link_url;
        public String link_id;
        public String news_type;
        /**
         * link_type is the only int in the entry. The other kind fields, news_type and info_type,
         * are strings.
         */
        public int link_type;
        public String info_type;
    }
}
