/*
 * Holds a classification result as a head/body pair: HeadBean carries msg, code and success, and
 * BodyBean carries two category lists. StandardClassifysBean and its ChildrenBean entries
 * implement Parcelable, so one classify entry with its child list can be written to an Android
 * Parcel and rebuilt from it. NavClassifysBean has no such support. Each writeToParcel and its
 * matching Parcel constructor must handle fields in the same order.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StandardClassify {
    public BodyBean body;

    public HeadBean head;

    public static class BodyBean {

        /**
         * Elements of this list are Parcelable and can be put into a Parcel; navClassifys entries
         * cannot.
         */
        public ArrayList<StandardClassifysBean> standardClassifys;
        public List<NavClassifysBean> navClassifys;

        public static class StandardClassifysBean implements Parcelable {

            public String dictId;
            public String dictName;
            /**
             * Parceled with writeTypedList and read back with createTypedArrayList, so a null list
             * is written as a length of -1 and comes back as null rather than empty.
             */
            public ArrayList<ChildrenBean> children;

            public StandardClassifysBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.dictId);
                dest.writeString(this.dictName);
                dest.writeTypedList(this.children);
            }

            /**
             * Rebuilds the entry from a Parcel written by writeToParcel. Children are created
             * through ChildrenBean.CREATOR, so each child is unparceled by its own constructor.
             */
            protected StandardClassifysBean(Parcel in) {
                this.dictId = in.readString();
                this.dictName = in.readString();
                this.children = in.createTypedArrayList(ChildrenBean.CREATOR);
            }

            /**
             * Creator the Android framework calls to rebuild an entry from a Parcel; newArray only
             * sizes an empty array.
             */
            public static final Creator<StandardClassifysBean> CREATOR = new Creator<StandardClassifysBean>() {
                @Override
                public StandardClassifysBean createFromParcel(Parcel source) {
                    return new StandardClassifysBean(source);
                }

                @Override
                public StandardClassifysBean[] newArray(int size) {
                    return new StandardClassifysBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            public static class ChildrenBean implements Parcelable {
                public String dictId;
                public String dictName;

                public ChildrenBean() {
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.dictId);
                    dest.writeString(this.dictName);
                }

                protected ChildrenBean(Parcel in) {
                    this.dictId = in.readString();
                    this.dictName = in.readString();
                }

                public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
                    @Override
                    public ChildrenBean createFromParcel(Parcel source) {
                        return new ChildrenBean(source);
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
            }

        }

        /**
         * Has the same two fields as ChildrenBean but is not Parcelable, so these entries cannot
         * be put into a Parcel.
         */
        public static class NavClassifysBean {

            public String dictId;
            public String dictName;
        }
    }

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }
}
