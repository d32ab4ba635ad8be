/*
 * Models a contact list response where body is a list of contact records directly, not an object
 * wrapping a list. Each record can be written into an Android Parcel and rebuilt from one. It uses
 * six strings in one fixed order, shared by writeToParcel and the Parcel constructor.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Contacts {

    public HeadEntity head;
    public List<BodyEntity> body;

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

    public static class BodyEntity implements Parcelable {

        public String user_id;
        public String phone;
        public String company_name;
        public String contacts_name;
        public String contacts_id;
        /**
         * This flag is kept as a String, not a boolean, so any check on it compares text values.
         */
        public String is_default;

        /**
         * The framework locates this factory by the name CREATOR; it delegates to the Parcel
         * constructor below.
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

        public BodyEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order user_id, phone, company_name, contacts_name, contacts_id, is_default
            // is the format. The Parcel constructor reads the same six slots in the same order.
            parcel.writeString(this.user_id);
            parcel.writeString(this.phone);
            parcel.writeString(this.company_name);
            parcel.writeString(this.contacts_name);
            parcel.writeString(this.contacts_id);
            parcel.writeString(this.is_default);
        }

        /**
         * A null string written above reads back as null here, so missing fields stay missing
         * after a round trip.
         */
        protected BodyEntity(Parcel in) {
            this.user_id = in.readString();
            this.phone = in.readString();
            this.company_name = in.readString();
            this.contacts_name = in.readString();
            this.contacts_id = in.readString();
            this.is_default = in.readString();
        }
    }
}
