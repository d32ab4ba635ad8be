/*
 * Holds advertisement groups: a flat code/msg/success header and a list of DataBean groups, each
 * with a group_id and its AdvertListBean entries. AdvertListBean and its nested ImgListBean
 * implement Parcelable, so one ad with its images can be written to an Android Parcel and rebuilt.
 * DataBean and SupplierAd themselves cannot. AdvertListBean.writeToParcel writes fields in its own
 * order, which differs from the declaration order, and its Parcel constructor follows that written
 * order exactly.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupplierAd {

    /**
     * Unlike the head/body holders in this package, the status fields sit directly on this class.
     */
    public int code;
    public String msg;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * AdvertListBean also declares a group_id field, and nothing here keeps the two equal.
         */
        public String group_id;
        public List<AdvertListBean> advertList;

        public static class AdvertListBean implements Parcelable {

            public String ad_jump_url;
            public String ad_id;
            public String link_location;
            public String belong_pd;
            public String product_id;
            public String product_type;
            public String modify_user;
            /**
             * Parceled with writeDouble/readDouble; together with open_app_bg_img_start_point
             * these are the only floating-point fields.
             */
            public double open_app_bg_img_end_point;
            public String ad_height;
            public String enable_status;
            public double open_app_bg_img_start_point;
            public String ad_text;
            public int ad_type;
            /**
             * create_date, end_time, start_time and modify_date are longs parceled with
             * writeLong/readLong. Changing one side to an int call without the other shifts every
             * later field.
             */
            public long create_date;
            public String ad_place_id;
            public String ad_name;
            public long end_time;
            public String pc_image_bg_color;
            public String infoData;
            public int is_default;
            public String ad_keywords;
            public int ad_status;
            public String ad_width;
            public long start_time;
            public String group_id;
            public String advert_alt;
            public String customer_name;
            public String create_user;
            public String ad_style;
            public long modify_date;
            public int open_app_img_play_seconds;
            /**
             * Declared last but written seventh by writeToParcel, right after product_type. A null
             * list round-trips as null because writeTypedList writes -1 and createTypedArrayList
             * returns null for it.
             */
            public List<ImgListBean> img_list;

            public static class ImgListBean implements Parcelable{

                public String file_path;
                public int biz_type;

                public ImgListBean() {
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.file_path);
                    dest.writeInt(this.biz_type);
                }

                protected ImgListBean(Parcel in) {
                    this.file_path = in.readString();
                    this.biz_type = in.readInt();
                }

                /**
                 * Used by the AdvertListBean Parcel constructor to rebuild img_list element by
                 * element.
                 */
                public static final Creator<ImgListBean> CREATOR = new Creator<ImgListBean>() {
                    @Override
                    public ImgListBean createFromParcel(Parcel source) {
                        return new ImgListBean(source);
                    }

                    @Override
                    public ImgListBean[] newArray(int size) {
                        return new ImgListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            public AdvertListBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.ad_jump_url);
                dest.writeString(this.ad_id);
                dest.writeString(this.link_location);
                dest.writeString(this.belong_pd);
                dest.writeString(this.product_id);
                dest.writeString(this.product_type);
                dest.writeTypedList(this.img_list);
                dest.writeString(this.modify_user);
                dest.writeDouble(this.open_app_bg_img_end_point);
                dest.writeString(this.ad_height);
                dest.writeString(this.enable_status);
                dest.writeDouble(this.open_app_bg_img_start_point);
                dest.writeString(this.ad_text);
                dest.writeInt(this.ad_type);
                dest.writeLong(this.create_date);
                dest.writeString(this.ad_place_id);
                dest.writeString(this.ad_name);
                dest.writeLong(this.end_time);
                dest.writeString(this.pc_image_bg_color);
                dest.writeString(this.infoData);
                dest.writeInt(this.is_default);
                dest.writeString(this.ad_keywords);
                dest.writeInt(this.ad_status);
                dest.writeString(this.ad_width);
                dest.writeLong(this.start_time);
                dest.writeString(this.group_id);
                dest.writeString(this.advert_alt);
                dest.writeString(this.customer_name);
                dest.writeString(this.create_user);
                dest.writeString(this.ad_style);
                dest.writeLong(this.modify_date);
                dest.writeInt(this.open_app_img_play_seconds);
            }

            /**
             * Mirrors writeToParcel step by step, including reading img_list seventh; the
             * declaration order of the fields plays no part.
             */
            protected AdvertListBean(Parcel in) {
                this.ad_jump_url = in.readString();
                this.ad_id = in.readString();
                this.link_location = in.readString();
                this.belong_pd = in.readString();
                this.product_id = in.readString();
                this.product_type = in.readString();
                this.img_list = in.createTypedArrayList(ImgListBean.CREATOR);
                this.modify_user = in.readString();
                this.open_app_bg_img_end_point = in.readDouble();
                this.ad_height = in.readString();
                this.enable_status = in.readString();
                this.open_app_bg_img_start_point = in.readDouble();
                this.ad_text = in.readString();
                this.ad_type = in.readInt();
                this.create_date = in.readLong();
                this.ad_place_id = in.readString();
                this.ad_name = in.readString();
                this.end_time = in.readLong();
                this.pc_image_bg_color = in.readString();
                this.infoData = in.readString();
                this.is_default = in.readInt();
                this.ad_keywords = in.readString();
                this.ad_status = in.readInt();
                this.ad_width = in.readString();
                this.start_time = in.readLong();
                this.group_id = in.readString();
                this.advert_alt = in.readString();
                this.customer_name = in.readString();
                this.create_user = in.readString();
                this.ad_style = in.readString();
                this.modify_date = in.readLong();
                this.open_app_img_play_seconds = in.readInt();
            }

            /**
             * Creator the framework calls to rebuild an ad from a Parcel or to size an empty array
             * of ads.
             */
            public static final Creator<AdvertListBean> CREATOR = new Creator<AdvertListBean>() {
                @Override
                public AdvertListBean createFromParcel(Parcel source) {
                    return new AdvertListBean(source);
                }

                @Override
                public AdvertListBean[] newArray(int size) {
                    return new AdvertListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
