/*
 * Holds a search-tag result. The head holds the status, and the body is a list of tag id and name
 * pairs rather than a single object. Each pair implements Parcelable, so a tag list can be put
 * into a Bundle or Intent. The pair writes tag_id then tag_name, and CREATOR rebuilds it by
 * reading them in that same order.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Search {

    public HeadBean head;
    public List<BodyBean> body;

    public static class HeadBean {

        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyBean implements Parcelable {

        public String tag_id;
        public String tag_name;

        /**
         * Builds a tag directly from its two strings, so code can make tags without a parcel.
         */
        public BodyBean(String tag_id, String tag_name) {
            this.tag_id = tag_id;
            this.tag_name = tag_name;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // tag_id is written before tag_name, and the parcel constructor below must read in
            // that order. Otherwise the id and the name swap.
            parcel.writeString(tag_id);
            parcel.writeString(tag_name);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Reads tag_id and then tag_name, mirroring writeToParcel. A null string written there
         * reads back as null.
         */
        protected BodyBean(Parcel in) {
            tag_id = in.readString();
            tag_name = in.readString();
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };
    }
}
