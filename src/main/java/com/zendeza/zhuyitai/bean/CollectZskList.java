/*
 * Holds one page of collected articles with full paging state: page number, size, total, and
 * first, last and next-page flags. Each article has its ids, type, title, link, a long reportDate
 * and a tag list.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class CollectZskList {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity {

        public int pageNum;
        public int pageSize;
        public int total;
        public List<ListEntity> list;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasNextPage;

        public static class ListEntity {

            public String articleId;
            public String articleType;
            public String articleTypeName;
            /**
             * A string on each article, separate from the page's int pageNum.
             */
            public String pageNo;
            public String title;
            public String linkUrl;
            public long reportDate;
            public List<TagListBean> tagList;

            public static class TagListBean {

                public String tag_name;
                public String tag_id;
            }
        }
    }
}
