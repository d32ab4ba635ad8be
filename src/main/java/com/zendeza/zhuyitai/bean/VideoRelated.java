/*
 * Carries a list of related videos, each an article id, title and cover picture, the same three
 * fields as a column list entry.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class VideoRelated {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public List<RelatedVideosBean> relatedVideos;

        public static class RelatedVideosBean {
            public String articleId;
            public String title;
            public String coverUrl;
        }
    }
}
