/*
 * Models an ad response whose body can be sent through an Android Parcel. BodyEntity and its
 * nested ImgListEntity each write their fields in a fixed order in writeToParcel. They read them
 * back in the same order in their Parcel constructors, which CREATOR calls. The image list travels
 * as a typed list rebuilt with ImgListEntity.CREATOR. The head carries msg, code and success and
 * is not parcelable.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdsInComment{

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity implements Parcelable {

        /**
         * Rebuilds a BodyEntity from a Parcel through the protected constructor; newArray only
         * allocates an empty array of the given size.
         */
        public static final Creator<BodyEntity> CREATOR = new Creator<BodyEntity>() {
            @Override
            public BodyEntity createFromParcel(Parcel in) {
                return new BodyEntity(in);
            }

            @Override
            public BodyEntity[] newArray(int size) {
                return new BodyEntity[size];
            }
        };

        public String ad_jump_url;
        public String ad_id;
        public String place_index;
        /**
         * Kept as int here, so it is written with writeInt and read with readInt; the other ad
         * beans hold it as a String.
         */
        public int ad_type;
        public String ad_place_id;
        public String link_location;
        public String belong_pd;
        public String product_id;
        public String product_type;
        public String start_time;
        public String end_time;
        public List<ImgListEntity> img_list;

        public static class ImgListEntity implements Parcelable {

            public String file_path;
            public int biz_type;

            public ImgListEntity() {

            }
            public static final Parcelable.Creator<ImgListEntity> CREATOR = new Parcelable.Creator<ImgListEntity>() {
                @Override
                public ImgListEntity createFromParcel(Parcel parcel) {
                    return new ImgListEntity(parcel);
                }

                @Override
                public ImgListEntity[] newArray(int i) {
                    return new ImgListEntity[i];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(file_path);
                parcel.writeInt(biz_type);
            }

            /**
             * Reads file_path then biz_type, the same order writeToParcel uses; swapping either
             * side would misread the parcel.
             */
            protected ImgListEntity(Parcel in) {
                file_path = in.readString();
                biz_type = in.readInt();
            }
        }

        public BodyEntity() {

        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order of writes is the parcel layout: eleven scalar fields, with ad_type as an int,
         * then img_list as a typed list. Any new field must be added at the same position here and
         * in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(ad_jump_url);
            parcel.writeString(ad_id);
            parcel.writeString(place_index);
            parcel.writeInt(ad_type);
            parcel.writeString(ad_place_id);
            parcel.writeString(link_location);
            parcel.writeString(belong_pd);
            parcel.writeString(product_id);
            parcel.writeString(product_type);
            parcel.writeString(start_time);
            parcel.writeString(end_time);
            parcel.writeTypedList(img_list);
        }

        protected BodyEntity(Parcel in) {
            ad_jump_url = in.readString();
            ad_id = in.readString();
            place_index = in.readString();
            ad_type = in.readInt();
            ad_place_id = in.readString();
            link_location = in.readString();
            belong_pd = in.readString();
            product_id = in.readString();
            product_type = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            img_list = in.createTypedArrayList(ImgListEntity.CREATOR);
        }

    }
}
