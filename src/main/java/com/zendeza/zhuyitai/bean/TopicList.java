/*
 * Carries a search answer that, unlike its neighbours, has no body: rows and searchList sit beside
 * the head, and each result has title, picture, summary, link and a nested news_list of title and
 * icon pairs.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class TopicList {

    public HeadBean head;
    public int rows;
    public List<SearchListBean> searchList;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class SearchListBean {
        public String id;
        public String data_type;
        public String title;
        public String img;
        public String summary;
        public String link_url;
        public List<NewsListBean> news_list;

        public static class NewsListBean {
            public String title;
            public String news_icon;
        }
    }
}
