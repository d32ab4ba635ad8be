/*
 * Models a response that carries one common conferee: a head with a status code, a success flag
 * and a message, and a body wrapping a single info record. The info record can be flattened into
 * an Android Parcel and rebuilt from one, so it can pass between components, and it sorts by its
 * pinYin field. Writing and reading go through the same fixed sequence of fourteen strings, so the
 * two methods must always change together.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CommonConferee {

    /**
     * Status part of the response; code, success and msg are read independently, and nothing here
     * ties them to each other.
     */
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        /**
         * code : 0
         * success : true
         */

        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public CommonConfereeInfoBean commonConfereeInfo;

        /**
         * Flat record of one conferee. Every field is a nullable String, and
         * Parcel.writeString/readString carry null through unchanged, so absent values stay absent
         * after a round trip.
         */
        public static class CommonConfereeInfoBean implements Parcelable, Comparable<CommonConfereeInfoBean> {

            public String id;
            public String userName;
            public String telephone;
            public String dept;
            public String post;
            public String email;
            public String idCardNum;
            public String addStatus;
            public String pinYin;
            public String companyName;              //所在企业名称
            public String companyProvinceId;        //所在省份ID
            public String companyCityId;            //所在城市ID
            public String companyProvinceName;      //所在省份Name
            public String companyCityName;          //所在城市Name
            /**
             * The Android framework finds this factory by the exact name CREATOR when rebuilding a
             * record from a Parcel, so it must stay public, static and final.
             */
            public static final Creator<CommonConfereeInfoBean> CREATOR = new Creator<CommonConfereeInfoBean>() {
                @Override
                public CommonConfereeInfoBean createFromParcel(Parcel in) {
                    return new CommonConfereeInfoBean(in);
                }

                @Override
                public CommonConfereeInfoBean[] newArray(int size) {
                    return new CommonConfereeInfoBean[size];
                }
            };

            /**
             * No-argument constructor for building a record field by field in code.
             */
            public CommonConfereeInfoBean() {
            }

            @Override
            public int describeContents() {
                // Zero means the record holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // A Parcel stores no field names, only a sequence of values, so the position of
                // each write is the format. The constructor below reads id first, userName second
                // and so on, down to companyCityName fourteenth.
                parcel.writeString(this.id);
                parcel.writeString(this.userName);
                parcel.writeString(this.telephone);
                parcel.writeString(this.dept);
                parcel.writeString(this.post);
                parcel.writeString(this.email);
                parcel.writeString(this.idCardNum);
                parcel.writeString(this.addStatus);
                parcel.writeString(this.pinYin);
                parcel.writeString(this.companyName);
                parcel.writeString(this.companyProvinceId);
                parcel.writeString(this.companyCityId);
                parcel.writeString(this.companyProvinceName);
                parcel.writeString(this.companyCityName);

            }

            /**
             * Mirrors writeToParcel exactly. Inserting, removing or swapping a read shifts every
             * later field; for example, reading telephone before userName would put the phone
             * value into userName.
             */
            protected CommonConfereeInfoBean(Parcel in) {
                this.id = in.readString();
                this.userName=in.readString();
                this.telephone=in.readString();
                this.dept=in.readString();
                this.post=in.readString();
                this.email=in.readString();
                this.idCardNum=in.readString();
                this.addStatus=in.readString();
                this.pinYin=in.readString();
                this.companyName=in.readString();
                this.companyProvinceId=in.readString();
                this.companyCityId=in.readString();
                this.companyProvinceName=in.readString();
                this.companyCityName=in.readString();
            }

            @Override
            public int compareTo(@NonNull CommonConfereeInfoBean p) {
                return this.pinYin.compareTo(p.pinYin);
            }
        }
    }
}
