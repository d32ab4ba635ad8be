/*
 * Carries a video channel page: two ad lists, top and after-recommend, which share the AdsBean
 * picture-and-link type, a list of recommended videos, a list of columns and one share block. Each
 * nested type is a plain holder, and a list that is never set stays null, so screen code must
 * check it before iterating.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class VideoChannel {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public List<AdsBean> adsTop;
        public List<AdsBean> adsAfterRecommend;
        public List<RecommendVideosBean> recommendVideos;
        public List<ColumnsBean> columns;
        public ShareInfoBean shareInfo;

        public static class AdsBean {
            public String imgUrl;
            public String linkUrl;
        }

        public static class RecommendVideosBean {
            public String articleId;
            public String title;
            public String coverUrl;
        }

        public static class ColumnsBean {
            public String columnId;
            public String columnName;
            public String imgUrl;
        }

        public static class ShareInfoBean {
            public String linkUrl;
            public String iconUrl;
            public String title;
            public String description;
        }
    }
}
