/*
 * Models the response that fills a content screen. The body bundles ad lists, banners, notices,
 * entrance tiles, guest lists, awards, sponsors and media, plus two show-all flags for the guest
 * sections. Only the award children can be written to a Parcel; every other type holds plain
 * fields.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Construct {
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        /**
         * ads and adsCompany share AdsBean, so entries in both lists have the same shape.
         */
        public List<AdsBean> ads;
        public List<BannersBean> banners;
        public List<NoticesBean> notices;
        public List<EntrancesBean> entrances;
        public List<AdsBean> adsCompany;

        public boolean todayGuestsIsShowAll;  //嘉宾-今日专家-是否显示全部

        public boolean guestsIsShowAll;  //嘉宾-全部嘉宾-是否显示全部

        /**
         * todaySpeakguests and guests use the same GuestsBean shape, so one display path can
         * handle either list.
         */
        public List<GuestsBean> todaySpeakguests;

        public String chccTitle;

        public String awardsBgImg;

        public List<AwardsBean> awards;

        public List<GuestsBean> guests;

        /**
         * sponsors and media share MediaBean. orderNum is carried as received, and nothing here
         * sorts by it.
         */
        public List<MediaBean> sponsors;

        public List<MediaBean> media;

        public static class AdsBean {
            public int adId;
            public String adUrl;
            public String picPath;
        }

        public static class BannersBean {
            public String link_url;
            public String pic_path;
            public String news_type;
            public String info_type;
            public int link_type;
            public String link_id;
        }

        public static class EntrancesBean {
            public String logo;
            public String redirectUrl;
            public int redirectType;
            public String title;
        }

        public static class NoticesBean {
            public String infoId;
            public String infoUrl;
            public String title;
            public String newsType;
            public String classifyName;
        }

        public static class MediaBean {
            public String logo;
            public String name;
            public int orderNum;
        }

        public static class GuestsBean {
            public String headPic;
            public String name;
            public String post;
            public String workUnit;
            public String guestId;
            public String guestType;
            public String activeId;
        }


        public static class AwardsBean {
            public String url;
            public String logo;
            public String title;
            /**
             * Declared as ArrayList rather than List, the concrete type that list-of-Parcelable
             * APIs such as Bundle.putParcelableArrayList accept.
             */
            public ArrayList<ChildrenBean> children;

            /**
             * The only parcelable type in this response. It carries two strings, and both
             * directions use the order logo then url, the reverse of the field declarations.
             */
            public static class ChildrenBean implements Parcelable {

                public String url;
                public String logo;

                /**
                 * Reads logo before url to match writeToParcel; changing the order on only one
                 * side would swap the two values.
                 */
                protected ChildrenBean(Parcel parcel) {
                    this.logo = parcel.readString();
                    this.url = parcel.readString();
                }

                /**
                 * Must stay public static final and named CREATOR so the framework can rebuild
                 * entries, for example inside a list read back from a Parcel.
                 */
                public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
                    @Override
                    public ChildrenBean createFromParcel(Parcel in) {
                        return new ChildrenBean(in);
                    }

                    @Override
                    public ChildrenBean[] newArray(int size) {
                        return new ChildrenBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(this.logo);
                    parcel.writeString(this.url);
                }
            }
        }
    }
}
