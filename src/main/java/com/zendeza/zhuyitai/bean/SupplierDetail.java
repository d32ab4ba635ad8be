/*
 * Holds a supplier's detail: a code/msg/success head and a Parcelable BodyBean with company data,
 * a product_category list and a vrList. BodyBean.writeToParcel writes its scalar fields in
 * declaration order and then the two lists. Its Parcel constructor reads them back in the same
 * sequence, building list elements through ProductCategoryBean.CREATOR and VrListBean.CREATOR. Any
 * field added to BodyBean or its nested types must be written and read at the same position, or
 * every later value is read from the wrong bytes.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupplierDetail {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyBean implements Parcelable {

        /**
         * company_type is the only int among the scalar fields and registered_capital the only
         * double. Each is parceled with its matching writeInt/readInt or writeDouble/readDouble
         * call.
         */
        public int company_type;
        public String city;
        public String filePath;
        public double registered_capital;
        public String company_address;
        public String found_time;
        public String province;
        public String company_profile;

        public String company_name;

        public String industry_names;
        public String main_business;
        public String logo_file_path;
        public String supplier_id;
        public String share_url;
        /**
         * A String, not a number, so it is parceled with writeString.
         */
        public String pvCount;

        // 是否是vip
        public String is_vip;
        public String hotline;
        public String wechatBusinessCard;
        public String productIntroduction;

        /**
         * These values are held as Strings, so any check on them compares text.
         */
        public String is_zytlx;
        public String is_chcc_exhibitor;
        public String is_top10;
        public String zytlx_recommendation;
        public String videoImgUrl;
        public String videoUrl;

        /**
         * Parceled with writeTypedList after all scalar fields. A null list is written as -1 and
         * read back as null, while an empty list comes back empty.
         */
        public List<ProductCategoryBean> product_category;

        /**
         * Written last in the Parcel, after product_category.
         */
        public List<VrListBean> vrList;


        public static class ProductCategoryBean implements Parcelable {
            /**
             * Three strings, written and read in dict_id, dict_name, parent_id order.
             */
            public String dict_id;
            public String dict_name;
            public String parent_id;

            public ProductCategoryBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.dict_id);
                dest.writeString(this.dict_name);
                dest.writeString(this.parent_id);
            }

            protected ProductCategoryBean(Parcel in) {
                this.dict_id = in.readString();
                this.dict_name = in.readString();
                this.parent_id = in.readString();
            }

            /**
             * Used by the BodyBean Parcel constructor to rebuild product_category.
             */
            public static final Creator<ProductCategoryBean> CREATOR = new Creator<ProductCategoryBean>() {
                @Override
                public ProductCategoryBean createFromParcel(Parcel source) {
                    return new ProductCategoryBean(source);
                }

                @Override
                public ProductCategoryBean[] newArray(int size) {
                    return new ProductCategoryBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }


        public static class VrListBean implements Parcelable {

            public String vrId;
            public String supplierId;
            public String vrName;
            public String vrImgUrl;
            public String vrUrl;
            public String remark;
            public String enableStatus;
            /**
             * orderNum and createDate are longs and the rest are Strings; the two longs are the
             * 8th and 10th of the eleven written values.
             */
            public long orderNum;
            public String createAdmin;
            public long createDate;
            public String modifyAdmin;

            public VrListBean() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.vrId);
                dest.writeString(this.supplierId);
                dest.writeString(this.vrName);
                dest.writeString(this.vrImgUrl);
                dest.writeString(this.vrUrl);
                dest.writeString(this.remark);
                dest.writeString(this.enableStatus);
                dest.writeLong(this.orderNum);
                dest.writeString(this.createAdmin);
                dest.writeLong(this.createDate);
                dest.writeString(this.modifyAdmin);
            }

            /**
             * Reads eleven values in the order writeToParcel wrote them, using readLong at the
             * orderNum and createDate positions.
             */
            protected VrListBean(Parcel in) {
                this.vrId = in.readString();
                this.supplierId = in.readString();
                this.vrName = in.readString();
                this.vrImgUrl = in.readString();
                this.vrUrl = in.readString();
                this.remark = in.readString();
                this.enableStatus = in.readString();
                this.orderNum = in.readLong();
                this.createAdmin = in.readString();
                this.createDate = in.readLong();
                this.modifyAdmin = in.readString();
            }

            /**
             * Used by the BodyBean Parcel constructor to rebuild vrList.
             */
            public static final Creator<VrListBean> CREATOR = new Creator<VrListBean>() {
                @Override
                public VrListBean createFromParcel(Parcel source) {
                    return new VrListBean(source);
                }

                @Override
                public VrListBean[] newArray(int size) {
                    return new VrListBean[size];
                }
            };
        }

        public BodyBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.company_type);
            dest.writeString(this.city);
            dest.writeString(this.filePath);
            dest.writeDouble(this.registered_capital);
            dest.writeString(this.company_address);
            dest.writeString(this.found_time);
            dest.writeString(this.province);
            dest.writeString(this.company_profile);
            dest.writeString(this.company_name);
            dest.writeString(this.industry_names);
            dest.writeString(this.main_business);
            dest.writeString(this.logo_file_path);
            dest.writeString(this.supplier_id);
            dest.writeString(this.share_url);
            dest.writeString(this.pvCount);
            dest.writeString(this.is_vip);
            dest.writeString(this.hotline);
            dest.writeString(this.wechatBusinessCard);
            dest.writeString(this.productIntroduction);
            dest.writeString(this.is_zytlx);
            dest.writeString(this.is_chcc_exhibitor);
            dest.writeString(this.is_top10);
            dest.writeString(this.zytlx_recommendation);
            dest.writeString(this.videoImgUrl);
            dest.writeString(this.videoUrl);
            // Each list element is written through its own writeToParcel inside this Parcel, and a
            // null list is written as -1.
            dest.writeTypedList(this.product_category);
            dest.writeTypedList(this.vrList);
        }

        /**
         * Reads back exactly what writeToParcel wrote: 25 scalars, then the two lists through
         * their CREATORs.
         */
        protected BodyBean(Parcel in) {
            this.company_type = in.readInt();
            this.city = in.readString();
            this.filePath = in.readString();
            this.registered_capital = in.readDouble();
            this.company_address = in.readString();
            this.found_time = in.readString();
            this.province = in.readString();
            this.company_profile = in.readString();
            this.company_name = in.readString();
            this.industry_names = in.readString();
            this.main_business = in.readString();
            this.logo_file_path = in.readString();
            this.supplier_id = in.readString();
            this.share_url = in.readString();
            this.pvCount = in.readString();
            this.is_vip = in.readString();
            this.hotline = in.readString();
            this.wechatBusinessCard = in.readString();
            this.productIntroduction = in.readString();
            this.is_zytlx = in.readString();
            this.is_chcc_exhibitor = in.readString();
            this.is_top10 = in.readString();
            this.zytlx_recommendation = in.readString();
            this.videoImgUrl = in.readString();
            this.videoUrl = in.readString();
            this.product_category = in.createTypedArrayList(ProductCategoryBean.CREATOR);
            this.vrList = in.createTypedArrayList(VrListBean.CREATOR);
        }

        /**
         * Creator the framework calls to rebuild a BodyBean from a Parcel or to size an empty
         * array.
         */
        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel source) {
                return new BodyBean(source);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
