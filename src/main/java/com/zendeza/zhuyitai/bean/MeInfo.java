/*
 * Holds a parsed profile response whose body can be passed between Android components as a
 * Parcelable. BodyEntity writes its twenty-three strings and then its order list into a Parcel.
 * Its Parcel constructor reads them back in exactly that order. OrderEntity does the same for its
 * four strings, is written through writeTypedList and read back through createTypedArrayList with
 * its CREATOR. The head is not Parcelable, so only the body can be carried in a Parcel.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MeInfo {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    /**
     * The write order in writeToParcel and the read order in the Parcel constructor must match one
     * for one. A new field needs a write and a read at the same position in both.
     */
    public static class BodyEntity implements Parcelable {
        public String user_id;
        public String user_name;
        public String nick_name;
        public String user_pic;
        public String background_img;
        public String telphone;
        public String industry;
        public String industry_name;
        public String company_name;
        public String post;
        public String wx_nick_name;
        public String wb_nick_name;
        public String wx_sys_id;
        public String wb_sys_id;
        public String provinceName;
        public String cityName;
        public String expert_id;
        public String is_expert;
        public String exper_wisdom;
        public String wisdom_intro_h5;
        public String user_identity;
        public String member_url;
        public String sjsEndDate;
        public List<OrderEntity> order_list;

        /**
         * Android looks up a public static field named CREATOR to rebuild the object from a
         * Parcel. It hands the Parcel to the protected constructor.
         */
        public static final Creator<BodyEntity> CREATOR = new Creator<BodyEntity>() {
            @Override
            public BodyEntity createFromParcel(Parcel in) {
                return new BodyEntity(in);
            }

            @Override
            public BodyEntity[] newArray(int size) {
                // Returns an array of nulls of the requested size, which is what the Creator
                // contract expects.
                return new BodyEntity[size];
            }
        };

        /**
         * Leaves every field null.
         */
        public BodyEntity() {
        }

        /**
         * Reads strings in the order writeToParcel writes them. If one pair were out of step,
         * every later string would shift by one, putting user_name into user_id and so on down the
         * list.
         */
        protected BodyEntity(Parcel in) {
            this.user_id = in.readString();
            this.user_name = in.readString();
            this.nick_name = in.readString();
            this.user_pic = in.readString();
            this.background_img = in.readString();
            this.telphone = in.readString();
            this.industry = in.readString();
            this.industry_name = in.readString();
            this.company_name = in.readString();
            this.post = in.readString();
            this.wx_nick_name = in.readString();
            this.wb_nick_name = in.readString();
            this.wx_sys_id = in.readString();
            this.wb_sys_id = in.readString();
            this.provinceName = in.readString();
            this.cityName = in.readString();
            this.expert_id = in.readString();
            this.is_expert = in.readString();
            this.exper_wisdom = in.readString();
            this.wisdom_intro_h5 = in.readString();
            this.user_identity = in.readString();
            this.member_url = in.readString();
            this.sjsEndDate = in.readString();
            // Reads the list written by writeTypedList. If a null list was written, it comes back
            // as null rather than empty.
            this.order_list = in.createTypedArrayList(OrderEntity.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.user_name);
            dest.writeString(this.nick_name);
            dest.writeString(this.user_pic);
            dest.writeString(this.background_img);
            dest.writeString(this.telphone);
            dest.writeString(this.industry);
            dest.writeString(this.industry_name);
            dest.writeString(this.company_name);
            dest.writeString(this.post);
            dest.writeString(this.wx_nick_name);
            dest.writeString(this.wb_nick_name);
            dest.writeString(this.wx_sys_id);
            dest.writeString(this.wb_sys_id);
            dest.writeString(this.provinceName);
            dest.writeString(this.cityName);
            dest.writeString(this.expert_id);
            dest.writeString(this.is_expert);
            dest.writeString(this.exper_wisdom);
            dest.writeString(this.wisdom_intro_h5);
            dest.writeString(this.user_identity);
            dest.writeString(this.member_url);
            dest.writeString(this.sjsEndDate);
            // Written last to match the last read in the Parcel constructor.
            dest.writeTypedList(this.order_list);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Parcelable in its own right so that BodyEntity can write order_list as a typed list.
         */
        public static class OrderEntity implements Parcelable {
            public String order_id;
            public String order_name;
            public String order_status;
            public String order_type;

            /**
             * Used by BodyEntity's createTypedArrayList to rebuild each order from the Parcel.
             */
            public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
                @Override
                public OrderEntity createFromParcel(Parcel in) {
                    return new OrderEntity(in);
                }

                @Override
                public OrderEntity[] newArray(int size) {
                    return new OrderEntity[size];
                }
            };

            public OrderEntity() {
            }

            /**
             * Reads the four strings in the same order writeToParcel below writes them.
             */
            protected OrderEntity(Parcel in) {
                this.order_id = in.readString();
                this.order_name = in.readString();
                this.order_status = in.readString();
                this.order_type = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.order_id);
                dest.writeString(this.order_name);
                dest.writeString(this.order_status);
                dest.writeString(this.order_type);
            }

            @Override
            public int describeContents() {
                // Returns 0 because the four strings include no file descriptor.
                return 0;
            }
        }
    }
}
