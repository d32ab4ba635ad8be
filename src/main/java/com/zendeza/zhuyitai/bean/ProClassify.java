/*
 * Holds a picture string and a list of tag groups, each group holding second-level tags, under the
 * usual head. Only the group and second-level tag types implement Parcelable, so a group and its
 * children can be flattened into an Android Parcel while the outer holder and body cannot. Each
 * writeToParcel writes its fields in a fixed order, and the matching Parcel constructor reads them
 * back in that same order.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProClassify {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        public String pic;
        public List<TagsEntity> tags;

        /**
         * This is a Parcelable tag group; its tag_second children are flattened along with it
         * through writeList.
         */
        public static class TagsEntity implements Parcelable {
            public String tag_group_id;
            public String tag_group_name;
            public List<TagSecondEntity> tag_second;

            public static class TagSecondEntity implements Parcelable {
                public String tag_group_id;
                public String tag_name;
                public String tag_id;


                /**
                 * This no-argument constructor leaves all three fields null.
                 */
                public TagSecondEntity() {
                }

                /**
                 * Writes the group id, then the name, then the id. A Parcel keeps values in
                 * sequence without names, so swapping two lines here or in the Parcel constructor
                 * would silently swap the fields.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.tag_group_id);
                    dest.writeString(this.tag_name);
                    dest.writeString(this.tag_id);
                }

                public TagSecondEntity(String tag_group_id, String tag_name, String tag_id) {
                    this.tag_group_id = tag_group_id;
                    this.tag_name = tag_name;
                    this.tag_id = tag_id;
                }

                /**
                 * Restores the three strings in the order writeToParcel wrote them; a null written
                 * there comes back as null.
                 */
                protected TagSecondEntity(Parcel in) {
                    this.tag_group_id = in.readString();
                    this.tag_name = in.readString();
                    this.tag_id = in.readString();
                }

                /**
                 * Zero marks that the flattened data holds no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Android finds this public static field named CREATOR to rebuild instances, so
                 * renaming or removing it breaks unparceling, including the readList call in
                 * TagsEntity.
                 */
                public static final Parcelable.Creator<TagSecondEntity> CREATOR = new Parcelable.Creator<TagSecondEntity>() {
                    @Override
                    public TagSecondEntity createFromParcel(Parcel source) {
                        return new TagSecondEntity(source);
                    }

                    @Override
                    public TagSecondEntity[] newArray(int size) {
                        return new TagSecondEntity[size];
                    }
                };
            }

            public TagsEntity() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.tag_group_id);
                dest.writeString(this.tag_group_name);
                // writeList stores each Parcelable element together with its class name, and it
                // writes a null list as a length of -1.
                dest.writeList(this.tag_second);
            }

            protected TagsEntity(Parcel in) {
                this.tag_group_id = in.readString();
                this.tag_group_name = in.readString();
                // readList appends into an existing list, so the list must be created first. A
                // list written as null comes back here as an empty list, not null.
                this.tag_second = new ArrayList<TagSecondEntity>();
                // The class loader resolves each stored class name back to TagSecondEntity.
                in.readList(this.tag_second, TagSecondEntity.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<TagsEntity> CREATOR = new Parcelable.Creator<TagsEntity>() {
                @Override
                public TagsEntity createFromParcel(Parcel source) {
                    return new TagsEntity(source);
                }

                @Override
                public TagsEntity[] newArray(int size) {
                    return new TagsEntity[size];
                }
            };
        }
    }
}
