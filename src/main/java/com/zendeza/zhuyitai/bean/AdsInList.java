/*
 * Holds a list of ad entries and a static helper that copies an entry's ad fields onto an InfoList
 * item.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class AdsInList {

    public HeadEntity head;
    public List<BodyEntity> body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity {

        public String ad_jump_url;
        public String ad_id;
        public String place_index;
        public String ad_type;
        public String ad_place_id;
        public String link_location;
        public String belong_pd;
        public String product_id;
        public String product_type;
        public String start_time;
        public String end_time;
        public List<InfoAd.DataBean.AdvertListBean.ImgListBean> img_list;

        public String bgImg;
        public String preImg;
        public String bgImgStartPoint;

        public String playSeconds;

        public String bgImgEndPoint;

        /**
         * Set separately; copyAdToInfo writes into an entry passed to it and never assigns this
         * field.
         */
        public InfoList.BodyEntity.InfoListEntity infoData;
    }

    /**
     * Overwrites the twelve ad fields of info with those of ad; bgImg, preImg, the two image
     * points, playSeconds and infoData are not copied. img_list is assigned by reference, so both
     * objects then share one list.
     */
    public static void copyAdToInfo(AdsInList.BodyEntity ad, InfoList.BodyEntity.InfoListEntity info) {
        info.ad_jump_url = ad.ad_jump_url;
        info.ad_id = ad.ad_id;
        info.place_index = ad.place_index;
        info.ad_type = ad.ad_type;
        info.ad_place_id = ad.ad_place_id;
        info.img_list = ad.img_list;
        info.link_location = ad.link_location;
        info.belong_pd = ad.belong_pd;
        info.product_id = ad.product_id;
        info.product_type = ad.product_type;
        info.start_time = ad.start_time;
        info.end_time = ad.end_time;
    }
}
