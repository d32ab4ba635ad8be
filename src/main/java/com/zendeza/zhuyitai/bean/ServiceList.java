/*
 * Holds a paged list of service items. The body has a page_size, a wisdomBannerPic and a list of
 * wisdom items. Each item implements Parcelable, and its experts and tags reuse ServiceDetail's
 * parcelable beans, so an item and its nested lists can be passed in an Intent and rebuilt
 * together.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceList {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity {

        public int page_size;
        public String wisdomBannerPic;
        public List<WisdomsEntity> wisdoms;

        public static class WisdomsEntity implements Parcelable {

            public String wisdom_sketch;
            public String wisdom_id;
            public String wisdom_pic;
            public String wisdom_name;
            /**
             * expert_num is a String here. ServiceDetail's body and ServiceOtherRecommand's item
             * hold the same field as an int.
             */
            public String expert_num;
            /**
             * Elements are ServiceDetail.BodyEntity.ExpertsEntity, so their parcel layout is set
             * by that class, not by this one.
             */
            public List<ServiceDetail.BodyEntity.ExpertsEntity> experts;
            public List<ServiceDetail.BodyEntity.TagsEntity> tags;

            public WisdomsEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Five strings are written first, and then the two lists through writeTypedList.
                // Each list is written as a count (-1 for null) followed by each element's own
                // fields.
                parcel.writeString(wisdom_sketch);
                parcel.writeString(wisdom_id);
                parcel.writeString(wisdom_pic);
                parcel.writeString(wisdom_name);
                parcel.writeString(expert_num);
                parcel.writeTypedList(experts);
                parcel.writeTypedList(tags);
            }

            /**
             * Rebuilds an item through the protected constructor below. That constructor must
             * mirror writeToParcel step for step.
             */
            public static final Creator<WisdomsEntity> CREATOR = new Creator<WisdomsEntity>() {
                @Override
                public WisdomsEntity createFromParcel(Parcel in) {
                    return new WisdomsEntity(in);
                }

                @Override
                public WisdomsEntity[] newArray(int size) {
                    return new WisdomsEntity[size];
                }
            };

            /**
             * Reads in the order writeToParcel writes: wisdom_sketch, wisdom_id, wisdom_pic,
             * wisdom_name, expert_num, experts, tags.
             */
            protected WisdomsEntity(Parcel in) {
                wisdom_sketch = in.readString();
                wisdom_id = in.readString();
                wisdom_pic = in.readString();
                wisdom_name = in.readString();
                expert_num = in.readString();
                // Each element is rebuilt with ExpertsEntity.CREATOR, the counterpart of
                // writeTypedList above. A list written as null comes back as null.
                experts = in.createTypedArrayList(ServiceDetail.BodyEntity.ExpertsEntity.CREATOR);
                tags = in.createTypedArrayList(ServiceDetail.BodyEntity.TagsEntity.CREATOR);
            }
        }
    }
}
