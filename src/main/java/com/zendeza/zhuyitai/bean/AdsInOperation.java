/*
 * Models a list of ads whose entries can be passed through an Android Parcel. Each BodyEntity
 * writes its seventeen fields in writeToParcel and reads them back in its Parcel constructor in
 * exactly that order. The image list is encoded as a typed list of ImgListEntity, which parcels
 * its own two fields the same way. CREATOR on each class turns a parcel back into an object by
 * calling the protected constructor.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdsInOperation {

    public HeadEntity head;
    public List<BodyEntity> body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity implements Parcelable {

        public String ad_jump_url;
        public String ad_id;
        public String place_index;
        /**
         * A String here, unlike the int in the comment ad bean, so it is parcelled with
         * writeString.
         */
        public String ad_type;
        public String ad_place_id;
        public String link_location;
        public String belong_pd;
        public String product_id;
        public String product_type;
        public String start_time;
        public String end_time;
        public List<ImgListEntity> img_list;
        /**
         * These five display fields are parcelled after img_list, in declaration order.
         */
        public String preImg;
        public String bgImg;
        public String bgImgStartPoint;
        public String bgImgEndPoint;
        public String playSeconds;
        public static class ImgListEntity implements Parcelable {

            public String file_path;
            public int biz_type;

            public ImgListEntity() {

            }

            /**
             * Lets createTypedArrayList rebuild each image entry when a BodyEntity is read from a
             * Parcel.
             */
            public static final Creator<ImgListEntity> CREATOR = new Creator<ImgListEntity>() {
                @Override
                public ImgListEntity createFromParcel(Parcel in) {
                    return new ImgListEntity(in);
                }

                @Override
                public ImgListEntity[] newArray(int size) {
                    return new ImgListEntity[size];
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
             * Reads in the same order writeToParcel writes: file_path first, then biz_type.
             */
            protected ImgListEntity(Parcel in) {
                file_path = in.readString();
                biz_type = in.readInt();
            }
        }

        public BodyEntity() {

        }

        /**
         * Used by Android to unparcel a BodyEntity; newArray allocates an empty array of the
         * requested size.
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

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel layout. A new field must be added at the matching place in
         * the Parcel constructor, or every later field will be read from the wrong slot.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(ad_jump_url);
            parcel.writeString(ad_id);
            parcel.writeString(place_index);
            parcel.writeString(ad_type);
            parcel.writeString(ad_place_id);
            parcel.writeString(link_location);
            parcel.writeString(belong_pd);
            parcel.writeString(product_id);
            parcel.writeString(product_type);
            parcel.writeString(start_time);
            parcel.writeString(end_time);
            parcel.writeTypedList(img_list);
            parcel.writeString(preImg);
            parcel.writeString(bgImg);
            parcel.writeString(bgImgStartPoint);
            parcel.writeString(bgImgEndPoint);
            parcel.writeString(playSeconds);
        }

        /**
         * Must mirror writeToParcel step for step; createTypedArrayList expects the typed-list
         * format that writeTypedList produced for img_list.
         */
        protected BodyEntity(Parcel in) {
            ad_jump_url = in.readString();
            ad_id = in.readString();
            place_index = in.readString();
            ad_type = in.readString();
            ad_place_id = in.readString();
            link_location = in.readString();
            belong_pd = in.readString();
            product_id = in.readString();
            product_type = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            img_list = in.createTypedArrayList(ImgListEntity.CREATOR);
            preImg = in.readString();
            bgImg = in.readString();
            bgImgStartPoint = in.readString();
            bgImgEndPoint = in.readString();
            playSeconds = in.readString();
        }

    }
}
