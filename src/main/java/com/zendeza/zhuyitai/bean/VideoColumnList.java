/*
 * Carries one page of a column's videos: pages is an int count, and list holds each video's
 * article id, title and cover picture.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class VideoColumnList {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public int pages;
        public List<ListBean> list;

        public static class ListBean {
            public String articleId;
            public String title;
            public String coverUrl;
        }
    }
}
