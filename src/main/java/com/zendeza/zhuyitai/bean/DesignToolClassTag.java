/*
 * Models a tag and category response. The body holds tagList, groups of tags that can pass through
 * an Android Parcel, and classify, a plain list of id and name pairs. A group parcels its id and
 * name strings, then its tags with writeList, which stores each tag together with its class name.
 * Reading therefore needs a class loader that can find TagsBean.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DesignToolClassTag {
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {

        /**
         * Declared as ArrayList, the type Bundle.putParcelableArrayList accepts, while classify is
         * a plain List.
         */
        public ArrayList<TagListBean> tagList;
        public List<ClassifyBean> classify;

        public static class TagListBean implements Parcelable {

            public String tagGroupId;
            public String tagGroupName;
            public List<TagsBean> tags;

            public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
                @Override
                public TagListBean createFromParcel(Parcel in) {
                    return new TagListBean(in);
                }

                @Override
                public TagListBean[] newArray(int size) {
                    return new TagListBean[size];
                }
            };

            public TagListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.tagGroupId);
                parcel.writeString(this.tagGroupName);
                // Unlike writeTypedList, writeList stores each element's class name ahead of its
                // data. The read side must therefore use readList with a loader rather than
                // createTypedArrayList.
                parcel.writeList(this.tags);
            }

            protected TagListBean(Parcel in) {
                this.tagGroupId = in.readString();
                this.tagGroupName = in.readString();
                // A fresh list is created before readList fills it, so tags is never null after
                // unparceling; a group written with a null list comes back with an empty one.
                this.tags = new ArrayList<>();
                // TagsBean's class loader lets the Parcel resolve the class name stored with each
                // element.
                in.readList(this.tags, TagsBean.class.getClassLoader());
            }

            public static class TagsBean implements Parcelable {
                /**
                 * tag_name : 家具
                 * tag_id : 11
                 */

                public String tag_name;
                public String tag_id;

                /**
                 * Convenience constructor that sets both fields at once; a no-argument constructor
                 * follows for field-by-field setup.
                 */
                public TagsBean(String tag_name, String tag_id) {
                    this.tag_name = tag_name;
                    this.tag_id = tag_id;
                }

                public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
                    @Override
                    public TagsBean createFromParcel(Parcel in) {
                        return new TagsBean(in);
                    }

                    @Override
                    public TagsBean[] newArray(int size) {
                        return new TagsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    // Writes name then id; the Parcel constructor below reads them back in the
                    // same order.
                    parcel.writeString(this.tag_name);
                    parcel.writeString(this.tag_id);
                }

                public TagsBean() {
                }

                protected TagsBean(Parcel in) {
                    this.tag_name = in.readString();
                    this.tag_id = in.readString();
                }
            }
        }

        public static class ClassifyBean {
            /**
             * classifyId : collect
             * classifyName : 收集
             */

            public String classifyId;
            public String classifyName;
        }
    }
}
