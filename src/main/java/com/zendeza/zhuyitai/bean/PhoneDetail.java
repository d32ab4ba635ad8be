/*
 * Models a phone-consultation detail response: a head with a message, a success flag and a code,
 * and a body describing one consultation product and its expert. The body is Parcelable so it can
 * be passed in Bundles or Intents. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, which is not the order the fields are declared in. The CREATOR
 * rebuilds instances through that constructor, and PhoneList reuses this body as its row type.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PhoneDetail {

    public HeadEntity head;
    public BodyEntity body;
    public static class HeadEntity{
        public String msg;
        public boolean success;
        public int code;
    }
    public static class BodyEntity implements Parcelable {

        /**
         * phone_consult_id : 当前约话电话咨询主键id
         * time_length 	: 时长长度
         * work_unit	: 任职单位
         * post : 职位
         * expert_name : 专家名称
         * consult_price_type : 咨询价格类型
         * consult_price : 咨询价格
         * expert_id : 专家ID
         * product_name : 约话电话咨询项目名称
         * consult_scope : 咨询范围
         * tag_list : 标签列表
         * sketch : 概要
         * expert_tag_list：专家标签列表
         */


        public String phone_consult_id;
        public String time_length;
        public String work_unit;
        public String post;
        public String expert_name;
        public String consult_price_type;
        /**
         * Price is kept as a double and parcelled with writeDouble, between consult_scope and
         * tag_list in the parcel order.
         */
        public double consult_price;
        public String expert_id;
        public String product_name;
        public String consult_scope;
        /**
         * Both tag lists are parcelled with writeTypedList and rebuilt with the TagsEntity
         * CREATOR; a null list is written as a marker and read back as null.
         */
        public ArrayList<ServiceDetail.BodyEntity.TagsEntity> tag_list;
        public String expert_pic;
        public String service_type;
        public String sketch;
        public ArrayList<ServiceDetail.BodyEntity.TagsEntity> expert_tag_list;
        public String pc_banner;


        @Override
        public int describeContents() {
            // Zero, because no field holds a file descriptor or other special object.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the parcel format: expert_pic goes seventh here though it is
            // declared later. Moving or adding a write without the matching read in the Parcel
            // constructor shifts every later value.
            dest.writeString(this.phone_consult_id);
            dest.writeString(this.time_length);
            dest.writeString(this.work_unit);
            dest.writeString(this.post);
            dest.writeString(this.expert_name);
            dest.writeString(this.consult_price_type);
            dest.writeString(this.expert_pic);
            dest.writeString(this.expert_id);
            dest.writeString(this.product_name);
            dest.writeString(this.consult_scope);
            dest.writeDouble(this.consult_price);
            dest.writeTypedList(this.tag_list);
            dest.writeString(this.service_type);
            dest.writeString(this.sketch);
            dest.writeTypedList(this.expert_tag_list);
            dest.writeString(this.pc_banner);
        }

        public BodyEntity() {
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them, so pc_banner,
         * written last, is read last.
         */
        protected BodyEntity(Parcel in) {
            this.phone_consult_id = in.readString();
            this.time_length = in.readString();
            this.work_unit = in.readString();
            this.post = in.readString();
            this.expert_name = in.readString();
            this.consult_price_type = in.readString();
            this.expert_pic = in.readString();
            this.expert_id = in.readString();
            this.product_name = in.readString();
            this.consult_scope = in.readString();
            this.consult_price = in.readDouble();
            this.tag_list = in.createTypedArrayList(ServiceDetail.BodyEntity.TagsEntity.CREATOR);
            this.service_type = in.readString();
            this.sketch = in.readString();
            this.expert_tag_list = in.createTypedArrayList(ServiceDetail.BodyEntity.TagsEntity.CREATOR);
            this.pc_banner = in.readString();
        }

        /**
         * Android calls createFromParcel to unmarshal one body and newArray to size typed arrays.
         */
        public static final Parcelable.Creator<BodyEntity> CREATOR = new Parcelable.Creator<BodyEntity>() {
            @Override
            public BodyEntity createFromParcel(Parcel source) {
                return new BodyEntity(source);
            }

            @Override
            public BodyEntity[] newArray(int size) {
                return new BodyEntity[size];
            }
        };
    }
}
