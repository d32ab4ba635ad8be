/*
 * Carries the common head and a body with an isPerfectInfo number, an email and a nested user
 * record. Only that user record is Parcelable, so it alone can be put into an Android Intent or
 * Bundle; it is written and read as five strings in one fixed order.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoComplete {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public int isPerfectInfo;
        public String email;
        public UserBean user;

        public static class UserBean implements Parcelable {
            public String userName;
            public String telphone;
            public String companyName;
            public String post;
            public String email;

            /**
             * Android finds this public static CREATOR by name when rebuilding the record from a
             * Parcel.
             */
            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel in) {
                    return new UserBean(in);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };

            public UserBean() {
            }

            /**
             * Reads the strings in exactly the order writeToParcel writes them; changing the order
             * in only one method would put one field's value into another, for example telphone
             * into userName.
             */
            protected UserBean(Parcel in) {
                this.userName = in.readString();
                this.telphone = in.readString();
                this.companyName = in.readString();
                this.post = in.readString();
                this.email = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.userName);
                dest.writeString(this.telphone);
                dest.writeString(this.companyName);
                dest.writeString(this.post);
                dest.writeString(this.email);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
