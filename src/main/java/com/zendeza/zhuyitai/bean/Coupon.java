/*
 * Models a page of coupons: a status head, then a body with page_size and rows of coupon entries.
 * Each entry is parcelable and mixes strings, a double and two longs. writeToParcel and the Parcel
 * constructor walk the same eleven fields in the same order, so the pair must change together.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Coupon {

    /**
     * head : {"success":true,"code":0,"msg":"success"}
     * body : {"page_size":10,"rows":[{"coupon_title":"限时待定","coupon_grant_id":"xianshi20180615000001","off_price":5,"valid_date_from":1528992000000,"coupon_id":"7d236a15","valid_date_to":1536681599000,"coupon_desc":"限时折扣折扣5元","coupon_name":"测试优惠券","use_status":"y","coupon_type":"1","full_price":"限时折扣"}]}
     */

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        /**
         * success : true
         * code : 0
         * msg : success
         */

        public boolean success;
        public int code;
        public String msg;
    }

    /**
     * page_size is the only paging value here; no total or page number is carried.
     */
    public static class BodyEntity {
        /**
         * page_size : 10
         * rows : [{"coupon_title":"限时待定","coupon_grant_id":"xianshi20180615000001","off_price":5,"valid_date_from":1528992000000,"coupon_id":"7d236a15","valid_date_to":1536681599000,"coupon_desc":"限时折扣折扣5元","coupon_name":"测试优惠券","use_status":"y","coupon_type":"1","full_price":"限时折扣"}]
         */

        public int page_size;
        public List<RowsEntity> rows;
    }

    /**
     * Declared directly under Coupon rather than inside BodyEntity, so the entry type is named
     * Coupon.RowsEntity.
     */
    public static class RowsEntity implements Parcelable {
        /**
         * Kept public, static, final and named CREATOR so the framework can rebuild entries from a
         * Parcel.
         */
        public static final Creator<RowsEntity> CREATOR = new Creator<RowsEntity>() {
            @Override
            public RowsEntity createFromParcel(Parcel in) {
                return new RowsEntity(in);
            }

            @Override
            public RowsEntity[] newArray(int size) {
                return new RowsEntity[size];
            }
        };
        /**
         * coupon_title : 限时待定
         * coupon_grant_id : xianshi20180615000001
         * off_price : 5
         * valid_date_from : 1528992000000
         * coupon_id : 7d236a15
         * valid_date_to : 1536681599000
         * coupon_desc : 限时折扣折扣5元
         * coupon_name : 测试优惠券
         * use_status : y
         * coupon_type : 1
         * full_price : 限时折扣
         */

        public String coupon_title;
        public String coupon_grant_id;
        /**
         * Held as a double, so fractional amounts such as 5.5 are kept. full_price, by contrast,
         * is a String, and the sample shows it can carry text rather than a number.
         */
        public double off_price;
        /**
         * valid_date_from and valid_date_to are raw longs as received; this class does no
         * conversion on them.
         */
        public long valid_date_from;
        public String coupon_id;
        public long valid_date_to;
        public String coupon_desc;
        public String coupon_name;
        public String use_status;
        public String coupon_type;
        public String full_price;

        /**
         * No-argument constructor for building an entry in code.
         */
        public RowsEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The Parcel stores untyped bytes, so a value written with writeLong at slot four must
            // be read back with readLong at slot four. If one read used readString where
            // writeDouble was used, that value and every later field would come back wrong.
            parcel.writeString(this.coupon_title);
            parcel.writeString(this.coupon_grant_id);
            parcel.writeDouble(this.off_price);
            parcel.writeLong(this.valid_date_from);
            parcel.writeString(this.coupon_id);
            parcel.writeLong(this.valid_date_to);
            parcel.writeString(this.coupon_desc);
            parcel.writeString(this.coupon_name);
            parcel.writeString(this.use_status);
            parcel.writeString(this.coupon_type);
            parcel.writeString(this.full_price);
        }

        /**
         * Slot order is title, grant id, off_price, valid_date_from, coupon_id, valid_date_to,
         * desc, name, use_status, coupon_type, full_price, identical to writeToParcel.
         */
        protected RowsEntity(Parcel in) {
            this.coupon_title = in.readString();
            this.coupon_grant_id = in.readString();
            this.off_price = in.readDouble();
            this.valid_date_from = in.readLong();
            this.coupon_id = in.readString();
            this.valid_date_to = in.readLong();
            this.coupon_desc = in.readString();
            this.coupon_name = in.readString();
            this.use_status = in.readString();
            this.coupon_type = in.readString();
            this.full_price = in.readString();
        }
    }
}
