/*
 * Holds a page layout under the usual head: banners, several ad groups, two house sections and a
 * recommended news list. One ad item type, SjsAdListBean, serves the long and short ad lists, the
 * single center ad, and the lists inside couseAd and sjsAd, so a change to it reaches all of them.
 * The two house sections also share one item type, which has an image, a name, an id and a sale
 * flag.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class RoomPlan {
    public HeadBean head;

    public BodyBean body;

    public static class HeadBean {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyBean {

        public List<BannerListBean> bannerList;

        public CouseAdBean couseAd;
        public List<SjsAdListBean> longAd;
        public List<SjsAdListBean> shortAd;
        /**
         * This is a single item, not a list, although its type matches the entries of longAd and
         * shortAd.
         */
        public SjsAdListBean centerAd;


        public NewHouseBean newHouse;

        public DownHouseBean downHouse;
        public SjsAdBean sjsAd;

        public List<RecommendNewsListBean> recommendNewsList;

        public static class CouseAdBean {
            public String couseAdImg;
            public List<SjsAdListBean> couseAdList;
        }

        /**
         * This has the same shape as DownHouseBean but is a separate type, so one cannot be
         * assigned to the other.
         */
        public static class NewHouseBean {
            public String titleImg;
            public List<DataListBean> dataList;
        }

        public static class DownHouseBean {
            public String titleImg;
            public List<DataListBean> dataList;
        }

        public static class SjsAdBean {
            public String sjsAdImg;
            public List<SjsAdListBean> sjsAdList;
        }

        public static class RecommendNewsListBean {
            public String infoType;
            public String newsId;
            public String newsType;
            public String newsTypeStr;
            /**
             * publicTime is a long, beside the string publicTimeStr; nothing here keeps the two in
             * step.
             */
            public long publicTime;
            public String publicTimeStr;
            public String title;
            public int browseNum;
            public int likeNum;
            public int orderNum;
        }

        public static class BannerListBean {
            public String banner_id;
            public String pic_path;
            public int link_type;
            public String info_type;
            /**
             * news_type is an int here, while ProfessorBanner holds it as a string.
             */
            public int news_type;
            public String pic_id;
            public String link_id;
            public String link_url;
            public long create_date;
            public int belong_page;
            public int order_num;
            public int use_type;

            public String enable_status;
        }
        public static class SjsAdListBean {

            public String ad_id;
            public String pic_path;
            public String link_location;
            public String ad_jump_url;
            public String belong_pd;
            public String product_type;
            public String product_id;
        }
        public static class DataListBean {
            public String img;
            public String name;
            public String houseId;
            /**
             * This defaults to false when it is never assigned.
             */
            public boolean ifSale;
        }
    }
}
