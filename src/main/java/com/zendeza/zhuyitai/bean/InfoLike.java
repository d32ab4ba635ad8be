/*
 * Holds a parsed response in the same head and body shape as the other beans. head carries the
 * outcome. body carries a page size and four lists, three of which reuse item types from InfoList
 * and UserRecommend; only the recommended-news item is defined here.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class InfoLike {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyEntity {
        public int page_size;
        public List<InfoList.BodyEntity.InfoListEntity> newsList;
        public List<InfoList.BodyEntity.BrandsListEntity> brands_list;
        public List<RecommendNewsListEntity> recommendNewsList;
        public List<UserRecommend.BodyEntity> userList;

        public static class RecommendNewsListEntity {
            public String info_id;
            public String info_title;
            public String news_type;
            public String type_id;
        }
    }
}
