/*
 * Holds a parsed response for a paged item list, made only of public fields with no logic. body
 * carries the paging numbers, the main item list and several side lists: users, brands, and zt and
 * hcd entries, each with its own "more" url. InfoLike reuses the nested InfoListEntity and
 * BrandsListEntity, and InfoListEntity in turn reuses types from InfoTag and InfoAd.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class InfoList {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyEntity {
        public int page_size;
        public int total_count;
        public String share_url;
        public String concernState;
        public List<InfoListEntity> info_list;
        public List<UserRecommend.BodyEntity> user_list;
        public List<BrandsListEntity> brands_list;
        public List<ZtListBean> zt_list;
        public String zt_more_url;
        public List<HcdListBean> hcd_list;
        public String hcd_more_url;

        /**
         * One entry type carries every field a list row may use, so any given entry leaves many of
         * them unset.
         */
        public static class InfoListEntity {
            public String info_id;
            public String info_title;
            public String news_type;
            public String type_id;
            public String classify_name;
            public String classify_id_l1_name;
            public String classify_id_l2_name;
            public String classify_id_l3_name;
            /**
             * images is an array of strings, while images_small and img_list are separate fields.
             * Nothing here fills one from another.
             */
            public String[] images;
            public String images_small;
            public String is_expert;
            public String is_top;
            public String phone_call;
            public String nick_name;
            public String user_pic;
            public String create_user;
            public String authen_name;
            public String news_icon_url;
            public String publish_time;
            public List<InfoTag.TagsEntity> tagList;
            public int user_like_num;
            public int expert_like_num;
            public int comment_num;
            public int is_comment;
            public int total_browse_num;
            public int browse_num;
            public String ad_id;
            public String ad_type;
            public String ad_place_id;
            public String ad_jump_url;
            public String place_index;
            public String link_location;
            public String belong_pd;
            public String product_id;
            public String product_type;
            public String start_time;
            public String end_time;
            /**
             * Items are InfoAd image beans, nested three levels deep in that class.
             */
            public List<InfoAd.DataBean.AdvertListBean.ImgListBean> img_list;
            public int brand_info_user_enum;

            /**
             * Leaves every field at its Java default, so brand_info_user_enum is 0.
             */
            public InfoListEntity() {
            }

            /**
             * Sets only brand_info_user_enum. Every string and list stays null and every other int
             * stays 0.
             */
            public InfoListEntity(int brand_info_user_enum) {
                this.brand_info_user_enum = brand_info_user_enum;
            }
        }

        /**
         * Each brand carries its own short newsList, holding only an id and title per item.
         */
        public static class BrandsListEntity {
            public String brand_id;
            public String brand_name;
            public String brand_summary;
            public String brand_list_pic;
            public List<NewsListBean> newsList;

            public static class NewsListBean {
                public String info_id;
                public String info_title;
            }
        }

        /**
         * ZtListBean and HcdListBean differ only in their first field. Both hold a small image and
         * an info_url.
         */
        public static class ZtListBean {
            public String classify_id_l1_name;
            public String images_small;
            public String info_url;
        }

        public static class HcdListBean {
            public String info_title;
            public String images_small;
            public String info_url;
        }
    }
}
