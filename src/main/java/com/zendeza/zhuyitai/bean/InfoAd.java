/*
 * Holds a flat result (msg, code, success) with a data list of DataBean groups. Each group holds a
 * list of AdvertListBean ads, and each ad has its own img_list. copyAdToInfo copies part of one ad
 * onto an InfoList.BodyEntity.InfoListEntity, and each ad can also keep an infoBean of that type.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class InfoAd {

    public String msg;
    public int code;
    public boolean success;
    public List<DataBean> data;

    /**
     * Copies 11 fields from item onto infoData by plain assignment, overwriting whatever infoData
     * held in them; other ad fields, such as ad_name, ad_style and the open_app values, are not
     * copied. img_list is assigned by reference, so both objects then share one list, and a change
     * to its contents through either object is seen by the other. A null item or infoData throws
     * NullPointerException on the first assignment.
     */
    public static void copyAdToInfo(DataBean.AdvertListBean item, InfoList.BodyEntity.InfoListEntity infoData) {
        infoData.ad_jump_url = item.ad_jump_url;
        infoData.ad_id = item.ad_id;
        infoData.ad_type = item.ad_type;
        infoData.ad_place_id = item.ad_place_id;
        infoData.img_list = item.img_list;
        infoData.link_location = item.link_location;
        infoData.belong_pd = item.belong_pd;
        infoData.product_id = item.product_id;
        infoData.product_type = item.product_type;
        infoData.start_time = item.start_time;
        infoData.end_time = item.end_time;

    }

    public static class DataBean {
        public String group_id;
        public List<AdvertListBean> advertList;

        public static class AdvertListBean {
            public String ad_id;
            public String ad_name;
            public String ad_style;
            public String ad_type;
            public String ad_width;
            public String ad_height;
            public String advert_alt;
            public String ad_text;
            public String ad_jump_url;
            public String ad_place_id;
            public int ad_status;
            public String customer_name;

            public String end_time;
            public String start_time;

            public String pc_image_bg_color;
            public String ad_keywords;
            public int is_default;
            public String group_id;

            public double open_app_bg_img_start_point;
            public int open_app_img_play_seconds;
            public double open_app_bg_img_end_point;

            public String belong_pd;

            public String product_id;
            public String product_type;

            public String link_location;

            public List<ImgListBean> img_list;
            public String create_user;
            public long create_date;
            public String modify_user;
            public long modify_date;
            public String enable_status;

            public InfoList.BodyEntity.InfoListEntity infoBean;

            public static class ImgListBean {
                public String file_path;
                public int biz_type;
            }
        }
    }
}
