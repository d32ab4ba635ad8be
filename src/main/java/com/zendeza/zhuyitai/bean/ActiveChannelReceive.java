/*
 * Holds the activity-channel reply: a code, success and message head, and a body listing
 * everything the channel page shows. The body has banners, hot activities, news, four custom
 * columns, playback, review and member-company columns, and footer tags and adverts. AdvertBean
 * and ActiveBean are element types shared by many of these, and ActiveChannel and
 * ActiveChannelList build on them too, so changing either one reaches all those places. It
 * contains only plain public fields, with no logic.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

// 活动频道
public class ActiveChannelReceive {
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        /**
         * 200成功，异常ServiceExecuteException
         */
        public int code;
        /**
         * false标记异常，异常时提示msg，正常true时msg为空
         */
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        /**
         * banner and footAdvert both use AdvertBean, the same type used for the left, advertList
         * and advert fields of each custom column.
         */
        public List<AdvertBean> banner;
        public List<ActiveBean> hotActive;
        public List<NewsBean> news;
        public OneCustomBean oneCustom;
        public TwoCustomBean twoCustom;
        public ThreeCustomBean threeCustom;
        public FourCustomBean fourCustom;
        public PlaybackColumnBean playbackColumn;
        public EvaluateColumnBean evaluateColumn;
        public HzmtColumnBean hzmtColumn;
        /**
         * 底部标签
         */
        public List<FootTagBean> footTag;
        /**
         * 底部广告
         */
        public List<AdvertBean> footAdvert;

        /**
         * Keeps the jump target in params, with img and tag_name used for display.
         */
        public static class FootTagBean {
//            url跳转
            public String params;
            public String img;
            public String tag_name;
        }

        //        自定义栏目1
        public static class OneCustomBean {
            public String column_name;
            public AdvertBean left;
            public List<AdvertBean> advertList;
            public List<ActiveBean> active;
            public AdvertBean advert;
        }
//        自定义栏目2
        public static class TwoCustomBean {
            public String column_name;
            public AdvertBean left;
            public List<AdvertBean> advertList;
            public List<ActiveBean> active;
            public AdvertBean advert;
        }
        //        自定义栏目3
        public static class ThreeCustomBean {
            public String column_name;
            public AdvertBean left;
            public List<AdvertBean> advertList;
            public List<ActiveBean> active;
            public AdvertBean advert;
        }
        //        自定义栏目4
        public static class FourCustomBean {
            public String column_name;
            public AdvertBean left;
            public List<AdvertBean> advertList;
            public List<ActiveBean> active;
            public AdvertBean advert;
        }
        /**
         * 活动回顾
         */
        public static class PlaybackColumnBean {
            public String title;//标题
            public String moreLinkUrl;//更多跳转地址
            public List<ActivesBean> actives;

            public static class ActivesBean {
                public String activeId;//活动id
                public String activeName;//活动名称
                public String holdCityName;//活动城市
                public String holdStartTime;//活动时间
                public String videoCoverPicUrl;//视频封面
                public String detailUrl;//详情页地址
            }
        }
        //        评测
        public static class EvaluateColumnBean {
            public String title;//标题
            public String moreLinkUrl;//更多跳转地址
            public List<EvaluatesBean> evaluates;

            public static class EvaluatesBean {
                public String content;//文章标题
                /**
                 * createDate is a String date, whereas hold_start_time and start_time elsewhere in
                 * this body are longs.
                 */
                public String createDate;//	发文时间 2019-11-06
                public String detailUrl;//	文章地址
                public String evaluateType;//评测类型
            }
        }
        //会展名通会员
        public static class HzmtColumnBean {
            public String title;//标题
            public List<CompanysBean> companys;

            public static class CompanysBean {
                public String name;//公司名
                public String linkUrl;//跳转地址
                public String picUrl;//logo路径
            }
        }

        /**
         * info_type is a String code but content_type is an int, so each is compared in its own
         * type.
         */
        public static class AdvertBean {
            /**
             * 增加info_type类型 1详情 2网页
             */
            public String info_type;
            public String news_type;
            public String content_id;
            public String short_title;
            public String pic_path;
            public String link_url;
            public int content_type;
        }

        /**
         * content_type is an int but enroll_status is a String, so the codes in their comments are
         * checked as 1 and "1" respectively.
         */
        public static class ActiveBean {
            /**
             * 1预约中
             * 2进行中
             * 3文章表示强制下架或则h5
             */
            public int content_type;
            public String hold_city;
            public String short_title;
            public long hold_start_time;
            public String pic_path;
            public String content_id;
            /**
             *   0 "不能报名"
             *   1 "立即咨询"
             *   2 "立即报名"
             */
            public String enroll_status;
        }

        /**
         * Shares the content_type, news_type, content_id, short_title, pic_path and link_url names
         * with AdvertBean but is a separate type; it adds a start time, an abstract and a browse
         * count.
         */
        public static class NewsBean {
            public int content_type;
            public String news_type;
            public String content_id;
            public String short_title;
            public String pic_path;
            public long start_time;
            public String info_abstract;
            public String link_url;
            public int total_browse_num;
        }
    }
}
